<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>爬虫状态统计</h3>
<form action="${ctx}/module/crawler/getCrawlerStateSum.ehtm" method="post">
  <select name="staisTime"><option value="0">本日</option><option value="1">昨天</option><option value="2">本周</option><option value="3">本月</option></select>
  <input type="submit" value="统计"/>
</form>
<p>待分配：<span id="undistributed">${undistributed}</span></p>
<table border="1">
  <tr><th>坐席</th><th>待分配</th><th>未联系</th><th>沉睡期</th><th>成交</th><th>拒绝</th><th>沉睡+伪客</th></tr>
  <c:forEach items="${crawLerLogStais}" var="s">
  <tr><td>${s.user_name}</td><td>${s.undistributed}</td><td>${s.nocontact}</td><td>${s.followupof}</td><td>${s.transaction}</td><td>${s.refusal}</td><td>${s.endSum}</td></tr>
  </c:forEach>
</table>
</body></html>
