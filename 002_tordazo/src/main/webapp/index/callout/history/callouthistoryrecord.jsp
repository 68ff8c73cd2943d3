<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>外呼历史</h3>
<table border="1">
  <tr><th>时间</th><th>客户</th><th>方式</th><th>结果</th></tr>
  <c:forEach items="${chcblist}" var="r"><tr><td>${r.calltime}</td><td>${r.cname}</td><td>${r.astate_name}</td><td>${r.cstate2_name}</td></tr></c:forEach>
</table>
<p><a href="${ctx}/index/callout/tocallouthistoryrecord.ehtm">更多</a></p>
</body></html>
