<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>收款单详情</h3>
<table border="1">
<tr><th>业务</th><td>${formBean.service_type} ${formBean.service_id} ${obean.djbh} ${wbean.id}</td></tr>
<tr><th>客户</th><td>${formBean.customer_name} (${formBean.customer_id})</td></tr>
<tr><th>金额</th><td>${formBean.money_num}</td></tr>
<tr><th>单据号</th><td>${formBean.document_number}</td></tr>
<tr><th>发票</th><td>${formBean.bill_is}</td></tr>
<tr><th>收款日期</th><td>${formBean.rec_time}</td></tr>
<tr><th>开户行/账号</th><td>${formBean.bank_name} ${formBean.bank_number}</td></tr>
<tr><th>说明</th><td>${formBean.explain_e}</td></tr>
</table>
</body></html>
