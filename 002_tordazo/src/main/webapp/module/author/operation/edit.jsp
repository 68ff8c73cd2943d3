<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty dform.id ? '新增' : '修改'}${sessionScope.operstr}</h3>
<form action="${ctx}/module/author/operation/save.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="p_id" value="${dform.p_id}"/>
  <input type="hidden" name="sign" value="${dform.sign}"/>
  名称 <input type="text" name="name" value="${dform.name}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
