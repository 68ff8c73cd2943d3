<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单列表</h3>
<table border="1">
  <tr><th>订单号</th><th>客户</th><th>金额</th><th>实收</th><th>成交类型</th><th>时间</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.djbh}</td><td>${r.cname}</td><td>${r.totalmoney}</td><td>${r.factincome}</td><td>${crm_deal_type[r.crm_deal_type]}</td><td>${r.create_time}</td></tr>
  </c:forEach>
</table>
</body></html>
