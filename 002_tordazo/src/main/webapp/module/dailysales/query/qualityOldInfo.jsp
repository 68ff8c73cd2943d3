<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>质检单</h3>
<table border="1">
  <tr><th>质检人</th><th>结果</th><th>时间</th><th>意见</th></tr>
  <c:forEach items="${qualityInfoList}" var="q">
  <tr><td>${q.qualityerName}</td><td>${q.qualitytype}</td><td>${q.qualitytime}</td><td>${q.qualitylog}</td></tr>
  </c:forEach>
</table>
<p>投诉</p>
<table border="1">
  <tr><th>投诉人</th><th>时间</th><th>说明</th></tr>
  <c:forEach items="${complainList}" var="c">
  <tr><td>${c.complainRealName}</td><td>${c.complaintime}</td><td>${c.complainbeizhu}</td></tr>
  </c:forEach>
</table>
</body></html>
