<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<table border="1">
  <tr><th>坐席</th><th>时间</th><th>客户</th><th>电话</th></tr>
  <c:forEach items="${itemlist}" var="c"><tr><td>${c.temp1}</td><td>${c.temp2}</td><td>${c.name}</td><td>${c.mobile}</td></tr></c:forEach>
</table>
</body></html>
