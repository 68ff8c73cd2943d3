<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>体验产品</h3>
<table border="1"><tr><th>编号</th><th>名称</th></tr>
<c:forEach items="${itemlist}" var="p"><tr><td>${p.spbh}</td><td>${p.spmch}</td></tr></c:forEach>
</table>
</body></html>
