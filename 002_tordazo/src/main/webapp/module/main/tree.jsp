<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<ul><c:forEach items="${dept_list}" var="d"><li><a href="${ctx}/main/list.ehtm?d_id=${d.dept_id}">${d.dept_name}</a></li></c:forEach></ul>
</body></html>
