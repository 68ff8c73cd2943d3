<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>体验产品</h3>
<table border="1"><tr><th>编号</th><th>名称</th><th></th></tr>
<c:forEach items="${products}" var="p"><tr><td>${p.spbh}</td><td>${p.spmch}</td><td></td></tr></c:forEach>
</table>
</body></html>
