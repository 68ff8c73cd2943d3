<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>处理订单 ${djbh}</h3>
<c:if test="${not empty tag}"><p>${tag}</p></c:if>
<p>${otbean.cname}　${otbean.totalmoney}</p>
<form action="${ctx}/module/service/order/updateOrderState.ehtm" method="post">
  <input type="hidden" name="djbh" value="${djbh}"/>
  状态 <select name="crm_deal_type"><c:forEach items="${crm_deal_type}" var="t"><option value="${t.key}" ${t.key == otbean.crm_deal_type ? 'selected' : ''}>${t.value}</option></c:forEach></select><br/>
  意见 <textarea name="remark" rows="3" cols="60"></textarea><br/>
  <input type="submit" value="保存"/>
</form>
<p>以往意见 <pre>${otbean.remark}</pre></p>
</body></html>
