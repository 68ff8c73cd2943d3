<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单</h3>
<table border="1">
  <tr><th>单据</th><th>客户</th><th>日期</th><th>金额</th><th>实收</th><th>制单</th></tr>
  <c:forEach items="${orderlist}" var="o"><tr><td>${o.djbh}</td><td>${o.cname}</td><td>${o.rq}</td><td>${o.totalmoney}</td><td>${o.factincome}</td><td>${o.create_user}</td></tr></c:forEach>
</table>
<p><a href="${ctx}/weixin/wxOrderChange.ehtm?wxaccount=${wxaccount}">查询</a></p>
</body></html>
