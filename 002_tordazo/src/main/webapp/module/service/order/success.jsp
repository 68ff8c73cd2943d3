<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>${result}${fileFail}</p>
<c:if test="${not empty orderId && orderId != 0}"><p><a href="${ctx}/module/service/order/detailTyOrder.ehtm?djbh=${orderId}">查看订单 ${orderId}</a></p></c:if>
<p><a href="${ctx}/module/service/order/listTyOrder.ehtm?tagType=0">订单查询</a> <a href="${ctx}/module/service/order/addTyOrder.ehtm">新建订单</a></p>
</body></html>
