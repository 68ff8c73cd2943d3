<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>呼叫监控</h3>
<table border="1">
  <tr><th>未呼叫</th><th>接通</th><th>未接通</th><th>total4</th><th>total5</th></tr>
  <tr><td>${total1}</td><td>${total2}</td><td>${total3}</td><td>${total4}</td><td>${total5}</td></tr>
</table>
<p>${pzname}</p><p>${pzsum}</p>
<p><a href="${ctx}/main/tree.ehtm">部门</a></p>
</body></html>
