<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>日常监控</h3>
<table border="1">
  <tr><th>坐席状态</th><th>次数</th></tr>
  <c:forEach items="${astateList}" var="r">
  <tr><td>${r.astate}</td><td>${r.callcount}</td></tr>
  </c:forEach>
</table>
<p>每小时通话</p>
<table border="1">
  <tr><th>时段</th><th>次数</th></tr>
  <c:forEach items="${calloutList}" var="r">
  <tr><td>${r.calldate}</td><td>${r.callcount}</td></tr>
  </c:forEach>
</table>
<p>每小时成交</p>
<table border="1">
  <tr><th>时段</th><th>次数</th></tr>
  <c:forEach items="${orderSumList}" var="r">
  <tr><td>${r.calldate}</td><td>${r.callcount}</td></tr>
  </c:forEach>
</table>
</body></html>
