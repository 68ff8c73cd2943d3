<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>预约跟进 ${curtCount} / ${allCount}</h3>
<c:set var="fu" value="${ctx}/module/callout/followupList.ehtm"/>
<p><a href="${fu}?type=1">本小时</a> <a href="${fu}?type=2">今天</a> <a href="${fu}?type=3">本周</a> <a href="${fu}?type=4">本月</a> <a href="${fu}?type=6">全部</a></p>
<table border="1">
  <tr><th>客户</th><th>电话</th><th>预约日期</th><th>时间</th><th>状态</th></tr>
  <c:forEach items="${calloutList}" var="r">
    <tr><td>${r.name}</td><td>${r.userid}</td><td>${r.cbDate}</td><td>${r.cbTime}</td><td>${khStateMap[r.cstate]}</td></tr>
  </c:forEach>
</table>
</body></html>
