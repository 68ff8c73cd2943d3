<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>抓取地址</h3>
<form action="${ctx}/module/crawler/crawlerAddrSave.ehtm" method="post">
  <input type="hidden" name="id" value="${CrawlerAddrBean.id}"/>
  <input type="hidden" name="creater" value="${CrawlerAddrBean.creater}"/><input type="hidden" name="ctime" value="${CrawlerAddrBean.ctime}"/>
  名称 <input type="text" name="addrtitle" value="${CrawlerAddrBean.addrtitle}"/><br/>
  地址 <input type="text" name="addrurl" size="60" value="${CrawlerAddrBean.addrurl}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
