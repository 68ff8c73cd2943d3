<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择记录</h3>
<table border="1"><tr><c:forEach items="${beans}" var="f"><th>${f.fieldChName}</th></c:forEach></tr>
<c:forEach items="${itemlist}" var="r"><tr><c:forEach items="${beans}" var="f"><td>${r[f.fieldEnName]}</td></c:forEach></tr></c:forEach></table>
</body></html>
