<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>个人话单分析</h3>
<form action="${ctx}/module/statistics/contactRecord.ehtm" method="post">
从 <input type="text" name="stattime" value="${formBean.stattime}"/>
到 <input type="text" name="endtime" value="${formBean.endtime}"/>
坐席编号 <input type="text" name="userid" value="${formBean.userid}"/>
坐席姓名 <input type="text" name="username" value="${formBean.username}"/>
<input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>日期</th><th>帐号</th><th>姓名</th><th>成功</th><th>状态2</th><th>状态3</th><th>状态4</th><th>坐席2</th><th>坐席3</th><th>坐席4</th><th>坐席5</th></tr>
  <c:forEach items="${list}" var="r">
  <tr><td>${r.calltime}</td><td>${r.userid}</td><td>${r.username}</td><td>${r.c1}</td><td>${r.c2}</td><td>${r.c3}</td><td>${r.c4}</td><td>${r.a2}</td><td>${r.a3}</td><td>${r.a4}</td><td>${r.a5}</td></tr>
  </c:forEach>
</table>
<p>图表：${username}<br/>数据：${itemstr}<br/>最大值：${maxnum} 共 ${count} 项</p>
</body></html>
