<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择目录</h3>
<ul><c:forEach items="${vbean}" var="v"><li>${v.id} ${v.name} (上级 ${v.pid})</li></c:forEach></ul>
</body></html>
