<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p><a href="${ctx}/module/service/order/listOneTyOrder.ehtm?clientid=${clientid}">客户 ${clientid} 的订单</a> <a href="${ctx}/module/service/order/addTyOrder.ehtm?clientid=${clientid}">新建订单</a></p>
</body></html>
