<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>任务订单</h3>
<table border="1"><tr><th>订单号</th><th>客户</th><th>金额</th><th>时间</th></tr>
<c:forEach items="${empty orders ? mitOrders : orders}" var="o"><tr><td><a href="${ctx}/module/service/order/detailOrder.ehtm?billNo=${o.billno}&amp;query=1">${o.billno}</a></td><td>${o.custname}</td><td>${o.moneysum}</td><td>${o.entertime}</td></tr></c:forEach>
</table>
</body></html>
