<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<ul><c:forEach items="${tm}" var="t"><li>${t.key} ${t.value}</li></c:forEach></ul>
</body></html>
