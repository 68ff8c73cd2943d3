<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<ul>
<c:forEach items="${uList}" var="u">
  <li><c:choose><c:when test="${not empty u.url}"><a href="${ctx}${u.url}" target="main">${u.name}</a></c:when><c:otherwise>${u.name}</c:otherwise></c:choose></li>
</c:forEach>
</ul>
</body></html>
