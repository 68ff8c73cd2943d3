<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>收款列表</h3>
<table border="1">
  <tr><th>客户</th><th>业务类型</th><th>金额</th><th>单据号</th><th>收款时间</th><th>银行</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.customer_name}</td><td>${r.service_type}</td><td>${r.money_num}</td><td>${r.document_number}</td><td>${r.rec_time}</td><td>${r.bank_name}</td></tr>
  </c:forEach>
</table>
</body></html>
