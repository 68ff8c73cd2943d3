<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<ul>
<c:forEach items="${dept_list}" var="d">
  <li>${d.dept_level}级 <a href="${ctx}/module/author/deptuser/list.ehtm?d_id=${d.dept_id}&dept_lv=${d.dept_level}" target="dlist">${d.dept_name}</a></li>
</c:forEach>
</ul>
<p><a href="${ctx}/module/author/deptuser/getIXCsTree.ehtm" target="dlist">IXCs</a></p>
</body></html>
