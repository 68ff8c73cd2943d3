<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<ul>
<c:forEach items="${crawlerLog}" var="c"><li><a href="${ctx}/module/crawler/detailedCrawler.ehtm?isFlagId=${c.linkid}">${c.title}</a> ${c.telephone} ${c.thealltime}</li></c:forEach>
</ul>
</body></html>
