<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<ul>
<c:forEach items="${items}" var="n">
  <li><a href="${ctx}/module/dailysales/agent/assignAgentList.ehtm?flag=${flag}&dept_type=${n.type}&dept_id=${n.id}&dept_level=${empty n.pid ? 0 : 1}">${n.name}</a></li>
</c:forEach>
</ul>
</body></html>
