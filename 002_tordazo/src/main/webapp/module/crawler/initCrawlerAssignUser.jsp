<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${flag == '1' ? '已分配的爬虫' : flag == '4' ? '我的爬虫客户' : '爬虫分配'}</h3>
<form action="${ctx}/module/crawler/initCrawlerAssignUser.ehtm" method="post">
  <input type="hidden" name="flag" value="${flag}"/>
  状态 <select name="wstaet"><c:forEach items="${wstates}" var="w"><option value="${w.key}" ${w.key == wstaet ? 'selected' : ''}>${w.value}</option></c:forEach></select>
  关键字 <input type="text" name="keyword" value="${assignBean.keyword}"/> 电话 <input type="text" name="telephone" value="${assignBean.telephone}"/>
  <input type="submit" value="查询"/>
</form>
<%@ include file="crawlerRows.jsp"%>
</body></html>
