<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>联系记录</h3>
<table border="1">
  <tr><th>客户</th><th>电话</th><th>坐席</th><th>时间</th><th>坐席状态</th><th>跟踪意向</th><th>记录</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.cname}</td><td>${r.telephone}</td><td>${r.aname}</td><td>${r.calldate}</td><td>${r.astate}</td><td>${r.cstate2}</td><td>${r.crecordlog}</td></tr>
  </c:forEach>
</table>
</body></html>
