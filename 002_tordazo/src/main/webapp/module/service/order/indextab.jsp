<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p><a href="${ctx}/module/service/order/listTyOrder.ehtm?tagType=0">订单</a> <a href="${ctx}/module/service/order/listProduct.ehtm">订单产品</a> <a href="${ctx}/module/service/order/orderMoneryByAgent.ehtm">坐席金额</a></p>
</body></html>
