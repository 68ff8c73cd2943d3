<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单查询</h3>
<form action="${ctx}/module/service/order/listTyOrder.ehtm" method="post">
  <input type="hidden" name="tagType" value="${tagType}"/>
  订单号 <input type="text" name="billNo" value="${containsMap.billNo}"/> 客户 <input type="text" name="custName" value="${containsMap.custName}"/>
  下单日期 <input type="text" name="beginOrderDate" value="${containsMap.beginOrderDate}"/> 至 <input type="text" name="endOrderDate" value="${containsMap.endOrderDate}"/>
  状态 <select name="crmDealType"><option value="-1">全部</option><c:forEach items="${crm_deal_type}" var="t"><option value="${t.key}" ${t.key == containsMap.crmDealType ? 'selected' : ''}>${t.value}</option></c:forEach></select>
  <input type="submit" value="查询"/> <a href="${ctx}/module/service/order/listTyOrder.ehtm?tagType=${tagType}&amp;print=1&amp;beginOrderDate=${containsMap.beginOrderDate}&amp;endOrderDate=${containsMap.endOrderDate}">打印</a>
</form>
<p><a href="${ctx}/module/service/order/addTyOrder.ehtm">新建订单</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/service/order/listTyOrder.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="djbh" title="订单号"/>
    <ec:column property="cname" title="客户"/>
    <ec:column property="product_sum" title="数量"/>
    <ec:column property="totalmoney" title="金额"/>
    <ec:column property="pay_typename" title="付款方式"/>
    <ec:column property="crm_deal_type" title="状态">${crm_deal_type[row.crm_deal_type]}</ec:column>
    <ec:column property="create_user" title="下单人"/>
    <ec:column property="create_time" title="时间"/>
    <ec:column property="remark" title="操作">
      <a href="${ctx}/module/service/order/detailTyOrder.ehtm?djbh=${row.djbh}">查看</a>
      <a href="${ctx}/module/service/order/detailTyOrder.ehtm?djbh=${row.djbh}&amp;tagType=2">修改</a>
      <a href="${ctx}/module/service/order/doOrder.ehtm?djbh=${row.djbh}">处理</a>
      <a href="${ctx}/module/service/order/detailTyOrder.ehtm?djbh=${row.djbh}&amp;tagType=3">取消</a>
      <a href="${ctx}/module/service/order/detailTyOrder.ehtm?djbh=${row.djbh}&amp;tagType=4">退货</a>
      <a href="${ctx}/module/service/order/deleteOrder.ehtm?djbh=${row.djbh}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
