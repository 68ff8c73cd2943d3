<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户状态统计</h3>
<form action="${ctx}/module/dailysales/statistics/cStateList.ehtm" method="post">
<input type="hidden" name="type" value="${param.type}"/>
<input type="hidden" name="id" value="${param.id}"/>
<input type="hidden" name="uid" value="${param.uid}"/>
<input type="hidden" name="dept_level" value="${param.dept_level}"/>
时间 <select name="state"><option value="">按日期</option><option value="1" ${param.state == '1' ? 'selected' : ''}>今天</option><option value="2" ${param.state == '2' ? 'selected' : ''}>本周</option><option value="3" ${param.state == '3' ? 'selected' : ''}>本月</option><option value="4" ${param.state == '4' ? 'selected' : ''}>本季度</option><option value="5" ${param.state == '5' ? 'selected' : ''}>时间段</option></select>
从 <input type="text" name="c_time" value="${param.c_time}"/>
到 <input type="text" name="c_time1" value="${param.c_time1}"/>
<input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>坐席</th><c:forEach items="${cstateoneMap}" var="m"><th>${m.value}</th></c:forEach><th>合计</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.real_name}${r.user_name}</td><c:forEach items="${cstateoneMap}" var="m"><td><a href="${ctx}/module/dailysales/statistics/cStateClientList.ehtm?userid=${r.taskID}&statetext=${cstateoneMap2[m.key]}&state=${state}&c_time=${c_time}&c_time1=${c_time1}">${r[m.key]}</a></td></c:forEach><td>${r.n14}</td></tr>
  </c:forEach>
</table>
<p>共 ${listcount} 行</p>
</body></html>
