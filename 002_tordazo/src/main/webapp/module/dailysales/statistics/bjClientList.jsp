<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>报价列表</h3>
<table border="1">
  <tr><th>客户</th><th>报价金额</th><th>付款人</th><th>时间</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.cname}</td><td>${r.bj_je}</td><td>${r.pay_rname}</td><td>${r.create_time}</td></tr>
  </c:forEach>
</table>
</body></html>
