<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>商机统计</h3>
<c:set var="biz" value="${ctx}/module/telesales/saletask/business"/>
<p><a href="${biz}/getBusStateSum.ehtm?queryTime=0">今天</a> <a href="${biz}/getBusStateSum.ehtm?queryTime=1">昨天</a>
   <a href="${biz}/getBusStateSum.ehtm?queryTime=2">本周</a> <a href="${biz}/getBusStateSum.ehtm?queryTime=3">本月</a></p>
<p>未分配商机 ${undistributed}</p>
<table border="1">
  <tr><th>负责人</th><th>未分配</th><th>未联系</th><th>跟进中</th><th>成交</th><th>拒绝</th><th>结束</th></tr>
  <c:forEach items="${busStatistics}" var="s">
    <tr><td>${s.username}</td><td>${s.undistributed}</td><td>${s.nocontact}</td><td>${s.followupof}</td><td>${s.transaction}</td><td>${s.refusal}</td><td>${s.endSum}</td></tr>
  </c:forEach>
</table>
</body></html>
