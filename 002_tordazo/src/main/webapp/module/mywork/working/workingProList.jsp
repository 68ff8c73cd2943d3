<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>进行中的项目</h3>
<table border="1">
  <tr><th>项目</th><th>开始</th><th>结束</th></tr>
  <c:forEach items="${workingProList}" var="t"><tr><td>${t.project_name}</td><td>${t.start_date}</td><td>${t.end_date}</td></tr></c:forEach>
</table>
</body></html>
