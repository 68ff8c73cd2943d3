<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户日志 ${cname}</h3>
<table border="1">
  <tr><th>时间</th><th>操作人</th><th>内容</th></tr>
  <c:forEach items="${list}" var="r">
  <tr><td>${r.name}</td><td>${r.uname}</td><td>${r.content}</td></tr>
  </c:forEach>
</table>
</body></html>
