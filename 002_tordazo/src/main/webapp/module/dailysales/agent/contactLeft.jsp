<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<ul>
<c:forEach items="${items}" var="n">
  <li><c:choose><c:when test="${n.type == '1'}"><a href="${ctx}/module/dailysales/agent/beizhulist.ehtm?dept_id=${n.id}&dept_level=2">${n.name}</a></c:when><c:otherwise><b>${n.name}</b></c:otherwise></c:choose></li>
</c:forEach>
</ul>
</body></html>
