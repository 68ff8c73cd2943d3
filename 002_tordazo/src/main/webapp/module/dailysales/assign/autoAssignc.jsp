<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户的分配记录</h3>
<table border="1">
  <tr><th>名称</th><th>方式</th><th>时间</th><th>有效期</th></tr>
  <c:forEach items="${clist}" var="row">
    <tr><td>${row.assign_name}</td><td>${row.assign_remark}</td><td>${row.assign_time}</td><td>${row.assign_usefullifes} 至 ${row.assign_usefullifee}</td></tr>
  </c:forEach>
</table>
</body></html>
