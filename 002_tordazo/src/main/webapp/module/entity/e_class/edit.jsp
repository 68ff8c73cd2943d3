<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty dform.id ? '新增类' : '修改类'}</h3>
<form action="${ctx}/module/entity/e_class/save.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="c_pid" value="${dform.c_pid}"/>
  <input type="hidden" name="c_sign" value="${dform.c_sign}"/>
  名称 <input type="text" name="c_name" value="${dform.c_name}"/><br/>
  说明 <input type="text" name="c_desc" value="${dform.c_desc}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
