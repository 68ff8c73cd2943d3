<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<table border="1">
  <tr><th>客户</th><th>时间</th><th>话务状态</th><th>客户状态</th><th>记录</th></tr>
  <c:forEach items="${paperStatisticeList}" var="r"><tr><td>${r.name}</td><td>${r.wtime}</td><td>${wstateMap[r.wstate]}</td><td>${cstateMap[r.cstate]}</td><td>${r.recordlog}</td></tr></c:forEach>
</table>
</body></html>
