<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${titleName} 统计</h3>
<table border="1">
  <tr><th>分组</th><th>客户数</th></tr>
  <c:forEach items="${itemlist}" var="q"><tr><td><a href="${ctx}/module/client/customquery/queryCustomer/list.ehtm?id=${q.id}&title=${q.name}">${q.name}</a></td><td>${q.count}</td></tr></c:forEach>
</table>
</body></html>
