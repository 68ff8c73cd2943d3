<%@ include file="initCrawlerAssignUser.jsp"%>
