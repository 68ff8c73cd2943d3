<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>任务订单</h3>
<form action="${ctx}/module/service/order/listOrder.ehtm" method="post">
  <input type="hidden" name="tagType" value="${tagType}"/>
  订单号 <input type="text" name="billNo" value="${param.billNo}"/> 客户 <input type="text" name="custName" value="${param.custName}"/>
  状态 <select name="crmDealType"><option value=""></option><c:forEach items="${orderMap}" var="t"><option value="${t.key}">${t.value}</option></c:forEach></select>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/service/order/listOrder.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="billno" title="订单号"/>
    <ec:column property="custname" title="客户"/>
    <ec:column property="moneysum" title="金额"/>
    <ec:column property="crmdealtype" title="状态">${empty orderMap[row.crmdealtype] ? row.crmdealtype : orderMap[row.crmdealtype]}</ec:column>
    <ec:column property="seatscode" title="坐席"/>
    <ec:column property="entertime" title="时间"/>
    <ec:column property="prino" title="操作"><a href="${ctx}/module/service/order/detailOrder.ehtm?billNo=${row.billno}&amp;tagType=${tagType}">审核</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
