<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>营业统计分析</h3>
<form action="${ctx}/module/dailysales/statistics/statistics.ehtm" method="post">
方式 <select name="type"><option value="0" ${formBean.type == '0' ? 'selected' : ''}>按坐席</option><option value="1" ${formBean.type == '1' ? 'selected' : ''}>按部门</option></select>
部门 <select name="dept_id"><option value="">全部</option><c:forEach items="${deptMap}" var="d"><option value="${d.key}" ${d.key == formBean.dept_id ? 'selected' : ''}>${d.value}</option></c:forEach></select>
坐席编号 <input type="text" name="user_id" value="${formBean.user_id}"/>
从 <input type="text" name="stime" value="${formBean.stime}"/>
到 <input type="text" name="etime" value="${formBean.etime}"/>
<input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>坐席</th><th>部门</th><th>联系客户</th><th>接通</th><th>成交</th><th>失败</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.user_name}</td><td>${r.dept_name}</td><td>${r.contact_client_num}</td><td>${r.contact_num}</td><td>${r.succ_num}</td><td>${r.fail_num}</td></tr>
  </c:forEach>
</table>
<p>图表：${username}<br/>数据：${itemstr}<br/>最大值：${maxnum} 共 ${count} 项</p>
</body></html>
