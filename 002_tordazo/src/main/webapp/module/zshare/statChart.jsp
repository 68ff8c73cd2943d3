<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${statTitle}</h3>
<form action="" method="get">
  <select name="statType"><option value="1">按日</option><option value="2" ${param.statType == '2' ? 'selected' : ''}>按周</option>
  <option value="3" ${param.statType == '3' ? 'selected' : ''}>按月</option><option value="4" ${param.statType == '4' ? 'selected' : ''}>按季</option>
  <option value="5" ${param.statType == '5' ? 'selected' : ''}>按年</option></select> <input type="submit" value="统计"/>
</form>
<table border="1">
  <tr><th>时间</th><c:forTokens items="${name}" delims="," var="n"><td>${n}</td></c:forTokens></tr>
  <tr><th>数量</th><c:forTokens items="${num}" delims="," var="n"><td>${n}</td></c:forTokens></tr>
</table>
<p>最大 ${max}　共 ${count} 段</p>
</body></html>
