<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>转移到 (${tablename})</h3>
<form action="${ctx}/module/knowledge/batchtoTransfer.ehtm" method="post"><input type="hidden" name="sort_id" value="${sort_id}"/>记录编号(每个一项) <input type="text" name="userId"/> 目标目录 <select name="targetGroup"><c:forEach items="${vbean}" var="v"><option value="${v.id}">${v.name}</option></c:forEach></select> <input type="submit" value="转移"/></form>
</body></html>
