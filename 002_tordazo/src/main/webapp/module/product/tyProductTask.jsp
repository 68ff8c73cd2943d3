<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>体验产品</h3>
<table border="1"><tr><th>编号</th><th>名称</th><th></th></tr>
<c:forEach items="${products}" var="p"><tr><td>${p.spbh}</td><td>${p.spmch}</td><td><a href="${ctx}/module/product/deleteBsProduct.ehtm?flag=1&opid=${p.spbh}&id=${id}&mid=${mid}">删除</a></td></tr></c:forEach>
</table>
<h4>可选</h4>
<table border="1"><tr><th>编号</th><th>名称</th><th></th></tr>
<c:forEach items="${itemlist}" var="p"><tr><td>${p.spbh}</td><td>${p.spmch}</td><td></td></tr></c:forEach>
</table>
</body></html>
