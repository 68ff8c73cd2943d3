<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>坐席订单金额</h3>
<form action="${ctx}/module/service/order/orderMoneryByAgent.ehtm" method="post">
  下单人 <input type="text" name="create_user" value="${dfrom.create_user}"/> 日期 <input type="text" name="create_time" value="${dfrom.create_time}"/> 至 <input type="text" name="create_timex" value="${dfrom.create_timex}"/>
  <input type="submit" value="统计"/>
</form>
<table border="1"><tr><th>下单人</th><th>订单数</th><th>金额</th><th>产品数</th></tr>
<c:forEach items="${list}" var="o"><tr><td>${empty o.create_user ? '合计' : o.create_user}</td><td>${o.order_sum}</td><td>${o.logistics}</td><td>${o.product_sum}</td></tr></c:forEach>
</table>
</body></html>
