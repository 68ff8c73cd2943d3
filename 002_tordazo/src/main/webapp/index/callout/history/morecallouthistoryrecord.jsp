<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>外呼历史</h3>
<form action="${ctx}/index/callout/tocallouthistoryrecord.ehtm" method="post">
  从 <input type="text" name="startdate" value="${empty conMap.startdate ? startdate : conMap.startdate}"/> 到 <input type="text" name="enddate" value="${empty conMap.enddate ? enddate : conMap.enddate}"/>
  客户 <input type="text" name="clientnm" value="${conMap.clientnm}"/> 电话 <input type="text" name="telephone" value="${conMap.telephone}"/>
  方式 <select name="wstate"><c:forEach items="${wstateMap}" var="s"><option value="${s.key}" ${s.key == conMap.wstate ? 'selected' : ''}>${s.value}</option></c:forEach></select>
  结果 <select name="cstate"><c:forEach items="${cstateMap}" var="s"><option value="${s.key}" ${s.key == conMap.cstate ? 'selected' : ''}>${s.value}</option></c:forEach></select>
  记录 <input type="text" name="recordlog" value="${conMap.recordlog}"/>
  <input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>时间</th><th>客户</th><th>电话</th><th>任务</th><th>方式</th><th>结果</th><th>记录</th><th></th></tr>
  <c:forEach items="${chcblist1}" var="r">
    <tr><td>${r.calltime}</td><td>${r.cname}</td><td>${r.telephone}</td><td>${r.tid}</td><td>${r.astate_name}</td><td>${r.cstate2_name}</td><td>${r.crecordlog}</td>
      <td><a href="${ctx}/module/callout/lianxijiludetail.ehtm?tclid=${r.tclid}">详情</a></td></tr>
  </c:forEach>
</table>
</body></html>
