<%@ include file="/commons/taglibs.jsp"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><body>
<h3>修改客户分组</h3>
<form action="${ctx}/module/client/customquery/customsort/save.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="type_id" value="${dform.type_id}"/><input type="hidden" name="permissions" value="${dform.permissions}"/>
  <input type="hidden" name="qb_id" value="${dform.qb_id}"/><input type="hidden" name="qbname" value="${dform.qbname}"/>
  <input type="hidden" name="qb_sql" value="${fn:escapeXml(dform.qb_sql)}"/>
  分组名称 <input type="text" name="name" value="${dform.name}"/> (查询: ${dform.qbname})
  说明 <input type="text" name="other" value="${dform.other}"/>
  <input type="submit" value="保存"/>
</form>
</body></html>
