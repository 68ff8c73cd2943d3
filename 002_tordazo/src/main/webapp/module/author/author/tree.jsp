<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>业务：<c:forEach items="${o_list}" var="o"><c:if test="${o.id == sessionScope.operation_id}">${o.name}</c:if></c:forEach></p>
<ul>
<c:forEach items="${role_list}" var="r">
  <li><a href="${ctx}/module/author/author/list.ehtm?role_id=${r.role_id}" target="alist">${r.role_name}</a></li>
</c:forEach>
</ul>
</body></html>
