<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择分类</h3>
<ul><c:forEach items="${vbean}" var="t"><li>${t.id} ${t.name} (上级 ${t.pid})</li></c:forEach></ul>
</body></html>
