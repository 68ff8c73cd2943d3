<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单</h3>
<p>${wxaccount}</p>
<p>订单 ${obean.djbh} 客户 ${obean.cname} 日期 ${obean.rq} 金额 ${obean.totalmoney} 实收 ${obean.factincome}</p>
<table border="1">
  <tr><th>产品</th><th>数量</th><th>单价</th></tr>
  <c:forEach items="${morelist}" var="r">
  <tr><td>${r.spid}</td><td>${r.shl}</td><td>${r.dj}</td></tr>
  </c:forEach>
</table>
</body></html>
