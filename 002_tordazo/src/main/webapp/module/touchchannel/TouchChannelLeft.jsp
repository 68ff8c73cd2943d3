<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>渠道</h3>
<ul><c:forEach items="${vtreeList}" var="t"><li><c:choose><c:when test="${empty t.url}">${t.name}</c:when><c:otherwise><a href="${ctx}${t.url}">${t.name}</a></c:otherwise></c:choose></li></c:forEach></ul>
</body></html>
