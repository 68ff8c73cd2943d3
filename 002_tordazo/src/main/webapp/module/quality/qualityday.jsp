<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>质检按日统计</h3>
<form action="${ctx}/module/quality/qualitybyday.ehtm" method="post">
从 <input type="text" name="stattime" value="${formBean.stattime}"/>
到 <input type="text" name="endtime" value="${formBean.endtime}"/>
质检人 <input type="text" name="emp_id" value="${formBean.emp_id}"/>
<input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>序号</th><th>日期</th><th>质检量</th><th>有误</th><th>无误</th><th>投诉</th><th>投诉成立</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.number}</td><td>${r.qualitytime}</td><td>${r.qualitynum}</td><td>${r.ordernum}</td><td>${r.unordernum}</td><td>${r.appealnum}</td><td>${r.appealordernum}</td></tr>
  </c:forEach>
</table>
</body></html>
