<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>任务订单</h3>
<p><a href="${ctx}/module/service/order/listOrder.ehtm?tagType=1">订单审核</a></p>
<form action="${ctx}/module/service/order/saveOrder.ehtm" method="post">
  <input type="hidden" name="numtable" value="2"/><input type="hidden" name="crmDealType" value="0"/>
  <input type="hidden" name="seatscode" value="${sessionScope.userinfo.user_name}"/>
  客户 <input type="text" name="custName"/> 电话 <input type="text" name="telphone"/> 手机 <input type="text" name="mobile"/> 地址 <input type="text" name="address"/><br/>
  收货人 <input type="text" name="toCustname"/> 收货手机 <input type="text" name="toMobile"/> 收货地址 <input type="text" name="toAddress"/><br/>
  <c:forEach begin="1" end="2" var="i">
  产品编号 <input type="text" name="pluClassCode${i}"/> 名称 <input type="text" name="pluName${i}"/> 单价 <input type="text" name="hpnPrice${i}"/>
  数量 <input type="text" name="saleCount${i}"/> 金额 <input type="text" name="totalPrice${i}"/> 折扣 <input type="text" name="rebate${i}" value="100"/> 实收 <input type="text" name="realacpttotal${i}"/><br/>
  </c:forEach>
  时间 <input type="text" name="enterTime" value="${requestScope.enterTime}"/> 金额 <input type="text" name="moneySum"/> 运费 <input type="text" name="logistics" value="0"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
