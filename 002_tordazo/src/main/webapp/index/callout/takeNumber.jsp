<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>取号</h3>
<p>未联系客户 ${callMap.noConnSum}</p>
<table border="1">
  <tr><th>任务</th><th>未联系</th><th></th></tr>
  <c:forEach items="${listTask}" var="t">
    <tr><td>${t.taskName}</td><td>${t.noConnSum}</td>
      <td><a href="${ctx}/module/callout/takeNumber.ehtm?type=1&quType=1&iframeId=1&state=,${t.taskID}">取号</a>
          <a href="${ctx}/module/callout/showClientInfo.ehtm?aglag=1&iframeId=1&type=0">当前客户</a>
          <a href="${ctx}/module/callout/takeOutQueryList.ehtm?quType=1&state=,${t.taskID}">客户</a></td></tr>
  </c:forEach>
</table>
</body></html>
