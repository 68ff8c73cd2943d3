<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单产品</h3>
<form action="${ctx}/module/service/order/listProduct.ehtm" method="post">
  下单日期 <input type="text" name="beginOrderDate" value="${containsMap.beginOrderDate}"/> 至 <input type="text" name="endOrderDate" value="${containsMap.endOrderDate}"/> <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/service/order/listProduct.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="djbh" title="订单号"/>
    <ec:column property="spmch" title="产品"/>
    <ec:column property="shl" title="数量"/>
    <ec:column property="je" title="金额"/>
    <ec:column property="cname" title="客户"/>
    <ec:column property="create_time" title="时间"/>
  </ec:row>
</ec:table>
</body></html>
