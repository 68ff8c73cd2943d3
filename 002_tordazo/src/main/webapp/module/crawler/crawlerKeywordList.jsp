<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>抓取关键字</h3>
<form action="${ctx}/module/crawler/crawlerKeywordList.ehtm" method="post">
  关键字 <input type="text" name="keyword" value="${paramMap.keyword}"/>
  <input type="submit" value="查询"/> <a href="${ctx}/module/crawler/crawlerKeywordEdit.ehtm">新增</a>
</form>
<table border="1">
  <tr><th>关键字</th><th>创建人</th><th>时间</th><th>状态</th><th>操作</th></tr>
  <c:forEach items="${itemlist}" var="k">
  <tr><td>${k.keyword}</td><td>${k.creater}</td><td>${k.ctime}</td><td>${k.state == '0' ? '启用' : '停用'}</td>
      <td><a href="${ctx}/module/crawler/crawlerKeywordEdit.ehtm?id=${k.id}">修改</a>
          <a href="${ctx}/module/crawler/crawlerKeywordDelStop.ehtm?type=${k.state == '0' ? 'stop' : 'start'}&id=${k.id}">${k.state == '0' ? '停用' : '启用'}</a>
          <a href="${ctx}/module/crawler/crawlerKeywordDelStop.ehtm?type=del&id=${k.id}">删除</a></td></tr>
  </c:forEach>
</table>
</body></html>
