<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>任务的客户</h3>
<table border="1"><tr><th>编号</th><th>姓名</th><th>手机</th></tr>
<c:forEach items="${itemlist}" var="r"><tr><td>${r.cid}</td><td>${r.cname}</td><td>${r.telephone}</td></tr></c:forEach>
</table>
<p>共 ${totalRows} 条</p>
</body></html>
