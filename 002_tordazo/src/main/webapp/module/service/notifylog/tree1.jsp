<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择部门和用户</h3>
<p>当前部门 ${currdeptname}</p>
<ul><c:forEach items="${dept_list}" var="d">
  <li><a href="${ctx}/module/service/notifylog/toSend.ehtm?deptidtemp=${d.dept_id}&amp;deptnametemp=${d.dept_name}&amp;is_return=${is_return}">${d.dept_name}</a>
      <a href="${ctx}/module/service/notifylog/asynGetUsers.ehtm?dept_id=${d.dept_id}">用户</a></li>
</c:forEach></ul>
</body></html>
