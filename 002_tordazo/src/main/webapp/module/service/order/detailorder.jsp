<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>任务订单 ${obean.billno}</h3>
<p>客户 ${obean.custname} ${obean.mobile} ${obean.address}　收货 ${obean.tocustname} ${obean.toaddress}　金额 ${obean.moneysum}　状态 ${obean.crmdealtype}</p>
<table border="1"><tr><th>名称</th><th>单价</th><th>数量</th><th>实收</th></tr>
<c:forEach items="${orderlistPay}" var="p"><tr><td>${p.pluName}</td><td>${p.hpnPrice}</td><td>${p.saleCount}</td><td>${p.realacpttotal}</td></tr></c:forEach>
</table>
<c:if test="${aduitcount == 1}"><p>审核：${aduit.sendtype} ${aduit.remark}</p></c:if>
<c:if test="${cancelcount == 1}"><p>取消：${cancel.cancel_conent}</p></c:if>
<form action="${ctx}/module/service/order/auditSave.ehtm" method="post">
  <input type="hidden" name="order_id" value="${obean.billno}"/><input type="hidden" name="tagType" value="${tagType}"/>
  <input type="hidden" name="moneySum" value="${obean.moneysum}"/><input type="hidden" name="client_id" value="${obean.clientid}"/>
  审核 <select name="audit_state"><c:forEach items="${orderMap}" var="t"><option value="${t.key}">${t.value}</option></c:forEach><option value="1">通过</option><option value="2">不通过</option></select>
  意见 <input type="text" name="audit_content"/> <input type="submit" value="保存"/>
</form>
</body></html>
