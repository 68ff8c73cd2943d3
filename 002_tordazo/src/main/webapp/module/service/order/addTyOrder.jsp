<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新建订单 ${deal_id}</h3>
<form action="${ctx}/module/service/order/saveTyOrder.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="tclid" value="${tclid}"/><input type="hidden" name="cid" value="${cbean.cid}"/>
  <input type="hidden" name="sid" value="${sid}"/><input type="hidden" name="deal_id" value="${deal_id}"/>
  <input type="hidden" name="calltype" value="${callType}"/><input type="hidden" name="calltypeid" value="${callTypeId}"/>
  客户 <input type="text" name="cname" value="${cbean.cname}"/>
  性别 <select name="csex"><c:forEach items="${sex}" var="t"><option value="${t.key}">${t.value}</option></c:forEach></select>
  电话 <input type="text" name="homephone" value="${cbean.homephone}"/> 手机 <input type="text" name="mobile" value="${cbean.telephone}"/><br/>
  邮箱 <input type="text" name="email" value="${cbean.email}"/> 地址 <input type="text" name="address" size="40" value="${cbean.chomeaddress}"/><br/>
  收货人 <input type="text" name="to_custname"/> 收货电话 <input type="text" name="to_mobile"/> 收货地址 <input type="text" name="to_address" size="40"/><br/>
  付款方式 <select name="pay_type"><c:forEach items="${pay_type}" var="t"><option value="${t.key}">${t.value}</option></c:forEach></select>
  折扣 <input type="text" name="order_zk" value="${order_zk}"/> 签订日期 <input type="text" name="sign_time" value="${sign_time}"/>
  合同到期 <input type="text" name="deal_etime" value=""/><br/>
  <table border="1"><tr><th>产品编号</th><th>产品</th><th>单价</th><th>数量</th><th>折扣</th><th>金额</th><th>实收</th></tr>
  <c:forEach items="${listPlu}" var="p">
  <tr><td><input type="text" name="pluClassCode" value="${p.pro_tid}"/></td><td><input type="text" name="pluName" value="${p.pro_name}"/></td>
      <td><input type="text" name="hpnPrice" value="${p.pri_market}"/></td><td><input type="text" name="saleCount" value="1"/></td>
      <td><input type="text" name="rebates" value="100"/></td><td><input type="text" name="totalPrice" value="${p.pri_market1}"/></td>
      <td><input type="text" name="realacpttotal" value="${p.pri_market1}"/></td></tr>
  </c:forEach>
  <c:forEach begin="1" end="${empty listPlu ? 2 : 1}">
  <tr><td><input type="text" name="pluClassCode"/></td><td><input type="text" name="pluName"/></td><td><input type="text" name="hpnPrice"/></td>
      <td><input type="text" name="saleCount" value="0"/></td><td><input type="text" name="rebates" value="100"/></td><td><input type="text" name="totalPrice"/></td>
      <td><input type="text" name="realacpttotal"/></td></tr>
  </c:forEach></table>
  总金额 <input type="text" name="totalmoney" value="${moneysum}"/> 应收 <input type="text" name="logistics" value="${logistics}"/><br/>
  备注 <textarea name="invremark" rows="3" cols="60"></textarea><br/>
  附件 <input type="file" name="bfile"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
