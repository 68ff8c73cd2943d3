<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>IXCs</h3>
<ul>
<c:forEach items="${deptIXCsList}" var="d">
  <li>${d.dept_level}级 <a href="${ctx}/module/author/deptuser/showIXCsList.ehtm?d_id=${d.dept_id}">${d.dept_name}</a></li>
</c:forEach>
</ul>
</body></html>
