<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择部门</h3>
<ul><c:forEach items="${dept_list}" var="d"><li>${d.dept_name} <a href="${ctx}/module/service/notifylog/asynGetUsers.ehtm?dept_id=${d.dept_id}">用户</a></li></c:forEach></ul>
</body></html>
