<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>模板内容 (${input})</h3>
<table border="1">
  <tr><th>内容</th></tr>
  <c:forEach items="${list}" var="r">
  <tr><td>${r.content}</td></tr>
  </c:forEach>
</table>
</body></html>
