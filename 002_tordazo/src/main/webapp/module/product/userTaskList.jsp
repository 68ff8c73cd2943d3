<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>已选负责人</h3>
<table border="1"><tr><th>用户</th><th>姓名</th><th>部门</th></tr>
<c:forEach items="${itemlist}" var="u"><tr><td>${u.user_name}</td><td>${u.real_name}</td><td>${u.dept_name}</td></tr></c:forEach>
</table>
</body></html>
