<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>收款单</h3>
<c:if test="${returnstr == '1'}"><p>修改成功</p></c:if><c:if test="${returnstr == '2'}"><p>新增成功</p></c:if>
<p>订单: ${obean.djbh} ${obean.cname} 实收 ${obean.factincome}</p>
<form action="${ctx}/module/financial/FinancialDocSave.ehtm" method="post">
  <input type="hidden" name="id" value="${formBean.id}"/>
  <input type="hidden" name="bemoney_num" value="${formBean.bemoney_num}"/>
  业务类型 <select name="service_type"><option value="">无</option><option value="2" ${formBean.service_type == '2' ? 'selected' : ''}>订单</option><option value="3" ${formBean.service_type == '3' ? 'selected' : ''}>工单</option></select>
  业务编号 <input type="text" name="service_id" value="${formBean.service_id}"/><br/>
  客户编号 <input type="text" name="customer_id" value="${formBean.customer_id}"/> 客户名称 <input type="text" name="customer_name" value="${formBean.customer_name}"/><br/>
  收款金额 <input type="text" name="money_num" value="${formBean.money_num}"/> 已收 ${formBean.factincome}<br/>
  单据号 <input type="text" name="document_number" value="${formBean.document_number}"/>
  发票 <select name="bill_is"><option value="未开">未开</option><option value="已开" ${formBean.bill_is == '已开' ? 'selected' : ''}>已开</option></select><br/>
  收款日期 <input type="text" name="rec_time" value="${formBean.rec_time}"/> (yyyy-MM-dd)<br/>
  开户行 <input type="text" name="bank_name" value="${formBean.bank_name}"/> 账号 <input type="text" name="bank_number" value="${formBean.bank_number}"/><br/>
  说明 <textarea name="explain_e">${formBean.explain_e}</textarea><br/>
  <input type="submit" value="保存"/>
</form>
<h4>该业务的收款单</h4>
<table border="1"><tr><th>单据号</th><th>金额</th><th>日期</th><th>录入</th></tr>
<c:forEach items="${rlist}" var="r"><tr><td>${r.document_number}</td><td>${r.money_num}</td><td>${r.rec_time}</td><td>${r.create_user}</td></tr></c:forEach></table>
<p><a href="${ctx}/module/financial/FinancialDocList.ehtm">收款单列表</a></p>
</body></html>
