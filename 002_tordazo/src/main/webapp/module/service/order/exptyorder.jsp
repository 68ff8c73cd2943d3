<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单</h3>
<table border="1"><tr><th>订单号</th><th>客户</th><th>收货人</th><th>收货地址</th><th>数量</th><th>金额</th><th>状态</th><th>下单人</th><th>时间</th></tr>
<c:forEach items="${sessionScope.orderListSession}" var="o"><tr><td>${o.djbh}</td><td>${o.cname}</td><td>${o.to_custname}</td><td>${o.to_address}</td><td>${o.product_sum}</td>
  <td>${o.totalmoney}</td><td>${crm_deal_type[o.crm_deal_type]}</td><td>${o.create_user}</td><td>${o.create_time}</td></tr></c:forEach>
</table>
</body></html>
