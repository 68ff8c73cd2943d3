<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择人员</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/mostatic/selectUser.ehtm" method="get"><input type="hidden" name="tag" value="${tag}"/>姓名 <input type="text" name="real_name"/> <input type="submit" value="查询"/></form>
<table border="1">
  <tr><th>姓名</th><th>部门</th><th>操作</th></tr>
  <c:forEach items="${userlist}" var="r">
  <tr><td>${r.real_name}</td><td>${r.dept_name}</td><td><a href="${ctx}/mobile/mostatic/${tag}.ehtm?user_id=${r.dept_id}">选择</a></td></tr>
  </c:forEach>
</table>
</body></html>
