<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>进行中的任务</h3>
<table border="1">
  <tr><th>任务</th><th>开始</th><th>结束</th><th>未分配</th><th>未联系</th><th>跟进</th><th>商机</th></tr>
  <c:forEach items="${workingTaskList}" var="t"><tr><td>${t.st_name}</td><td>${t.st_sdatetime}</td><td>${t.st_edatetime}</td><td>${t.notassignnum}</td><td>${t.nocontnum}</td><td>${t.fllownum}</td><td>${t.bnum}</td></tr></c:forEach>
</table>
</body></html>
