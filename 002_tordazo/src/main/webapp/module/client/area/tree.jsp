<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p><a href="${ctx}/module/client/area/list.ehtm?id=0&pid=0&isend=0" target="list">全部地区</a></p>
<ul>
<c:forEach items="${tree}" var="t">
  <li><a href="${ctx}/module/client/area/list.ehtm?id=${t.id}&pid=${t.pid}&isend=${t.isend}" target="list">${t.name}</a></li>
</c:forEach>
</ul>
</body></html>
