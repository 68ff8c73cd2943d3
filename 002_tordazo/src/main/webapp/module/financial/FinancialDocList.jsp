<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>收款单</h3>
<form action="${ctx}/module/financial/FinancialDocList.ehtm" method="post">
  客户 <input type="text" name="customer_name" value="${formBean.customer_name}"/> 单据号 <input type="text" name="document_number" value="${formBean.document_number}"/>
  订单号 <input type="text" name="service_id" value="${formBean.service_id}"/> 说明 <input type="text" name="explain_e" value="${formBean.explain_e}"/>
  录入时间 <input type="text" name="stime" value="${formBean.stime}" size="10"/>-<input type="text" name="etime" value="${formBean.etime}" size="10"/>
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/financial/FinancialDocNew.ehtm">新增收款单</a> 合计 ${mnum}</p>
<ec:table items="itemlist" var="row" action="${ctx}/module/financial/FinancialDocList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="document_number" title="单据号"/>
    <ec:column property="customer_name" title="客户"/>
    <ec:column property="service_id" title="业务编号"/>
    <ec:column property="money_num" title="金额"/>
    <ec:column property="bill_is" title="发票"/>
    <ec:column property="rec_time" title="收款日期"/>
    <ec:column property="create_user" title="录入人"/>
    <ec:column property="create_time" title="录入时间"/>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/financial/FinancialDocUpdate.ehtm?id=${row.id}&type=query">详情</a>
      <a href="${ctx}/module/financial/FinancialDocUpdate.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/financial/FinancialDocDelete.ehtm?id=${row.id}&service_type=${row.service_type}&service_id=${row.service_id}&money_num=${row.money_num}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
