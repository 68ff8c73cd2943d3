<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单详情</h3>
<%@ include file="detail_part.jspf"%>
<c:if test="${not empty otbean.cancel}"><p>取消原因 ${otbean.cancel} (${otbean.cancel_user} ${otbean.cancel_time})</p></c:if>
<c:if test="${not empty otbean.rejected}"><p>退货原因 ${otbean.rejected} (${otbean.rejected_user} ${otbean.rejected_time})</p></c:if>
<p><a href="${ctx}/module/service/order/listTyOrder.ehtm?tagType=0">返回</a></p>
</body></html>
