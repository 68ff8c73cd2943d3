<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>查询预览: ${dform.name}</h3>
<table border="1">
  <tr><th>指标</th><th>运算</th><th>值</th><th>第二指标</th><th>关系</th></tr>
  <c:forEach items="${list_p}" var="p"><tr><td>${p.tfield}</td><td>${p.twork}</td><td>${p.tradio == '0' ? '' : p.tvalue}</td><td>${p.tradio == '0' ? p.tfields : ''}</td><td>${p.trelation}</td></tr></c:forEach>
</table>
<p>SQL: ${dform.qsql}</p>
</body></html>
