<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>抓取关键字</h3>
<form action="${ctx}/module/crawler/crawlerKeywordSave.ehtm" method="post">
  <input type="hidden" name="id" value="${CrawlerKeywordBean.id}"/>
  <input type="hidden" name="creater" value="${CrawlerKeywordBean.creater}"/><input type="hidden" name="ctime" value="${CrawlerKeywordBean.ctime}"/>
  关键字（一组中的词以空格分开） <input type="text" name="keyword" value="${CrawlerKeywordBean.keyword}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
