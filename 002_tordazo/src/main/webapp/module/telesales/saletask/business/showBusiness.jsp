<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>我的商机</h3>
<table border="1">
  <tr><th>名称</th><th>客户</th><th>状态</th><th>创建时间</th></tr>
  <c:forEach items="${business}" var="b">
    <tr><td>${b.buname}</td><td>${b.clientname}</td><td>${b.cstatename}</td><td>${b.creattim}</td></tr>
  </c:forEach>
</table>
</body></html>
