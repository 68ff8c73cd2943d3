<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单统计</h3>
<form action="${ctx}/module/dailysales/statistics/owstatics.ehtm" method="post">
方式 <select name="isFlag"><option value="1">直接查询</option><option value="0" ${isFlag == '0' ? 'selected' : ''}>按日查询</option></select>
坐席编号 <input type="text" name="user_id" value="${user_id}"/>
坐席姓名 <input type="text" name="user_name" value="${user_name}"/>
从 <input type="text" name="start_time" value="${start_time}"/>
到 <input type="text" name="end_time" value="${end_time}"/>
<input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>日期</th><th>帐号</th><th>姓名</th><th>部门</th><th>咨询单</th><th>投诉单</th><th>订单</th></tr>
  <c:forEach items="${owstitcs}" var="r">
  <tr><td>${r.ctime}</td><td>${r.pusername}</td><td>${r.real_name}</td><td>${r.pddeptname}</td><td>${r.askordercount}</td><td>${r.complaintcount}</td><td>${r.rodercount}</td></tr>
  </c:forEach>
</table>
<p>图表：${username}<br/>数据：${itemstr}<br/>最大值：${maxnum} 共 ${count} 项</p>
</body></html>
