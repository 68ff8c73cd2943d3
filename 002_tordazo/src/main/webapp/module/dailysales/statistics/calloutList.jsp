<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>我的联系记录</h3>
<form action="${ctx}/module/dailysales/statistics/calloutList.ehtm" method="post">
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
  <tr><th>坐席</th><th>n2</th><th>n3</th><th>n4</th><th>n5</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.user_name}</td><td>${r.n2}</td><td>${r.n3}</td><td>${r.n4}</td><td>${r.n5}</td></tr>
  </c:forEach>
</table>
<p>图表2：${cpb2.name} / ${cpb2.num}（最大 ${cpb2.max}）</p>
<p>图表3：${cpb3.name} / ${cpb3.num}（最大 ${cpb3.max}）</p>
<p>图表4：${cpb4.name} / ${cpb4.num}（最大 ${cpb4.max}）</p>
<p>图表5：${cpb5.name} / ${cpb5.num}（最大 ${cpb5.max}）</p>
<p>饼图：${nameList} / ${numList}</p>
</body></html>
