<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p><a href="${ctx}/module/crawler/initCrawlerAssignUser.ehtm">爬虫分配</a> <a href="${ctx}/module/crawler/initCrawlerAssignUser.ehtm?flag=1">已分配</a>
   <a href="${ctx}/module/crawler/getCrawlerStateSum.ehtm">状态统计</a></p>
</body></html>
