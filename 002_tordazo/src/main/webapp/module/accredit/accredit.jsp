<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>授权信息 ${error}</h3>
<table border="1">
  <tr><th>客户</th><td>${rockeybean.clientname}</td></tr>
  <tr><th>坐席数</th><td>${rockeybean.agentsum}</td></tr>
  <tr><th>项目</th><td>${rockeybean.project}</td></tr>
  <tr><th>授权期限</th><td>${rockeybean.accreditdate} ~ ${rockeybean.eaccreditdate} ${day}</td></tr>
</table>
</body></html>
