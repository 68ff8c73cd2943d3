<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>分组</h3>
<table border="1">
  <tr><th>部门</th><th>上级</th></tr>
  <c:forEach items="${deptList}" var="d">
  <tr><td><a href="${ctx}/module/dailysales/query/runConditionView.ehtm?groupId=${d.dept_id}">${d.dept_name}</a></td><td>${d.parent_id}</td></tr>
  </c:forEach>
</table>
</body></html>
