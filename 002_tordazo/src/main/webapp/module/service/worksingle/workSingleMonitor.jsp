<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${workTile}</h3>
<table border="1"><tr><th>单号</th><th>类别</th><th>受理人</th><th>时间</th><th>时限</th><th>操作</th></tr>
<c:forEach items="${itemlist}" var="row"><tr><td>${row.wjid}</td><td>${row.wcName}</td><td>${row.empid}</td><td>${row.wdate}</td><td>${row.zblimtime}</td><td>
      <a href="${ctx}/module/service/worksingle/gotoMonitor.ehtm?id=${row.wcid}&amp;wjid=${row.wjid}&amp;type=${typeStr}">督办</a>
      <a href="${ctx}/module/service/worksingle/gotoDeferMonitor.ehtm?id=${row.wcid}&amp;wjid=${row.wjid}&amp;type=${typeStr}">延期</a>
      <a href="${ctx}/module/service/worksingle/gotoCallback.ehtm?id=${row.wcid}&amp;wjid=${row.wjid}&amp;type=workorderflow">回收</a>
      <a href="${ctx}/module/service/worksingle/gotoClose.ehtm?id=${row.wcid}&amp;wjid=${row.wjid}&amp;type=workorderflow">结束</a></td></tr></c:forEach>
</table>
</body></html>
