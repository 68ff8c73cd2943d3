<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<c:forEach items="${listd}" var="d"><p><b>${d.name}</b></p></c:forEach>
<ul>
<c:forEach items="${listu}" var="u"><li><a href="${ctx}/module/client/level/tolist.ehtm?id=${u.id}" target="list">${u.name}</a></li></c:forEach>
</ul>
</body></html>
