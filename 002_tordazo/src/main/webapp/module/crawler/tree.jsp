<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<ul>
<c:forEach items="${items}" var="t"><li><a href="${ctx}/module/crawler/initCrawlerAssignUser.ehtm?queryTime=${t.id}&flag=${flag}" target="list">${t.name}</a></li></c:forEach>
</ul>
</body></html>
