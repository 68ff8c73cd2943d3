<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${tagType == '3' ? '取消订单' : '订单退货'}</h3>
<%@ include file="detail_part.jspf"%>
<form action="${ctx}/module/service/order/cancelOrder.ehtm" method="post">
  <input type="hidden" name="billNo" value="${otbean.djbh}"/><input type="hidden" name="tagType" value="${tagType}"/>
  原因 <textarea name="${tagType == '3' ? 'cancel' : 'rejected'}" rows="3" cols="60"></textarea><br/>
  <input type="submit" value="确定"/>
</form>
</body></html>
