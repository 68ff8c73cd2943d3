<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户订单</h3>
<table border="1"><tr><th>订单号</th><th>金额</th><th>状态</th><th>时间</th></tr>
<c:forEach items="${list}" var="o"><tr><td><a href="${ctx}/module/service/order/detailTyOrder.ehtm?djbh=${o.djbh}">${o.djbh}</a></td><td>${o.totalmoney}</td><td>${o.crm_deal_type}</td><td>${o.create_time}</td></tr></c:forEach>
</table>
</body></html>
