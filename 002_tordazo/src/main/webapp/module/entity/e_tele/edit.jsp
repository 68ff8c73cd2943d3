<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty dform.id ? '新增' : '修改'}（${ispub ? '公共' : '个人'}分组）</h3>
<form action="${ctx}/module/entity/e_tele/save.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="group_id" value="${dform.group_id}"/>
  <input type="hidden" name="create_person" value="${dform.create_person}"/>
  姓名 <input type="text" name="name" value="${dform.name}"/><br/>
  电话 <input type="text" name="telephone" value="${dform.telephone}"/><br/>
  手机 <input type="text" name="mobile" value="${dform.mobile}"/><br/>
  单位 <input type="text" name="company" value="${dform.company}"/><br/>
  邮箱 <input type="text" name="email" value="${dform.email}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
