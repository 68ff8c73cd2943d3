<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择负责人</h3>
<ul>
<c:forEach items="${items}" var="t">
  <li><c:choose><c:when test="${t.type == '1'}"><a href="${ctx}/module/client/deputation/tolist.ehtm?user_id=${t.id}">${t.name}</a></c:when><c:otherwise><b>${t.name}</b></c:otherwise></c:choose></li>
</c:forEach>
</ul>
</body></html>
