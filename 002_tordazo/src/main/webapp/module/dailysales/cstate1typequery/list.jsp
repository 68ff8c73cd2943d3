<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>预约回访查询</h3>
<form action="${ctx}/dailysalesABCQuery.ehtm" method="post">
<input type="hidden" name="ehtm_page" value="/module/dailysales/cstate1typequery/list"/>
类型 <input type="text" name="cstate1type" value="${param.cstate1type}"/>
预约 <select name="sign"><option value="">全部</option><option value="1">当天</option><option value="2">本周</option><option value="3">本月</option></select>
<input type="submit" value="查询"/>
</form>
<form action="${ctx}/dailysalesABCQuery.ehtm" method="post">
<input type="hidden" name="ehtm_page" value="/module/dailysales/cstate1typequery/dailysalesABCQueryEXPORT"/>
类型 <input type="text" name="cstate1type" value="${param.cstate1type}"/>
预约 <select name="sign"><option value="">全部</option><option value="1">当天</option><option value="2">本周</option><option value="3">本月</option></select>
<input type="hidden" name="exportdefinition" value="{&quot;colNames&quot;:[&quot;客户&quot;,&quot;电话&quot;,&quot;坐席&quot;,&quot;部门&quot;,&quot;预约日期&quot;,&quot;预约时间&quot;,&quot;类型&quot;],&quot;colModel&quot;:[{&quot;name&quot;:&quot;cname&quot;,&quot;width&quot;:120},{&quot;name&quot;:&quot;telephone&quot;,&quot;width&quot;:100},{&quot;name&quot;:&quot;real_name&quot;,&quot;width&quot;:80},{&quot;name&quot;:&quot;dept_name&quot;,&quot;width&quot;:100},{&quot;name&quot;:&quot;reservedate&quot;,&quot;width&quot;:80},{&quot;name&quot;:&quot;reservetime&quot;,&quot;width&quot;:60},{&quot;name&quot;:&quot;cstate1type&quot;,&quot;width&quot;:60}]}"/>
<input type="submit" value="导出"/>
</form>
<p>共 ${totalRows} 条</p>
<table border="1">
  <tr><th>客户</th><th>电话</th><th>坐席</th><th>部门</th><th>预约日期</th><th>预约时间</th><th>最近联系</th><th>类型</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.cname}</td><td>${r.telephone}</td><td>${r.real_name}</td><td>${r.dept_name}</td><td>${r.reservedate}</td><td>${r.reservetime}</td><td>${r.calltime}</td><td>${r.cstate1type}</td></tr>
  </c:forEach>
</table>
</body></html>
