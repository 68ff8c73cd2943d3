<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改订单 ${otbean.djbh}</h3>
<form action="${ctx}/module/service/order/saveTyOrder.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="billNo" value="${otbean.djbh}"/><input type="hidden" name="tclid" value="${otbean.calloutlogflag}"/>
  <input type="hidden" name="cid" value="${otbean.cid}"/><input type="hidden" name="update" value="1"/>
  客户 <input type="text" name="cname" value="${otbean.cname}"/> 电话 <input type="text" name="homephone" value="${otbean.homephone}"/> 手机 <input type="text" name="mobile" value="${otbean.mobile}"/><br/>
  收货人 <input type="text" name="to_custname" value="${otbean.to_custname}"/> 收货电话 <input type="text" name="to_mobile" value="${otbean.to_mobile}"/> 收货地址 <input type="text" name="to_address" size="40" value="${otbean.to_address}"/><br/>
  付款方式 <select name="pay_type"><c:forEach items="${pay_type}" var="t"><option value="${t.key}" ${t.key == otbean.pay_type ? 'selected' : ''}>${t.value}</option></c:forEach></select>
  状态 <select name="crm_deal_type"><c:forEach items="${crm_deal_type}" var="t"><option value="${t.key}" ${t.key == otbean.crm_deal_type ? 'selected' : ''}>${t.value}</option></c:forEach></select><br/>
  <table border="1"><tr><th>产品编号</th><th>产品</th><th>单价</th><th>数量</th><th>折扣</th><th>金额</th><th>实收</th></tr>
  <c:forEach items="${listPlu}" var="p">
  <tr><td><input type="text" name="pluClassCode" value="${p.spid}"/></td><td><input type="text" name="pluName" value="${p.spmch}"/></td>
      <td><input type="text" name="hpnPrice" value="${p.dj}"/></td><td><input type="text" name="saleCount" value="${p.shl}"/></td>
      <td><input type="text" name="rebates" value="${p.rebate}"/></td><td><input type="text" name="totalPrice" value="${p.total_price}"/></td>
      <td><input type="text" name="realacpttotal" value="${p.je}"/></td></tr>
  </c:forEach></table>
  总金额 <input type="text" name="totalmoney" value="${otbean.totalmoney}"/> 应收 <input type="text" name="logistics" value="${otbean.logistics}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
