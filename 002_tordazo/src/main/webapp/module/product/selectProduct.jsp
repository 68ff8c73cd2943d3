<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择产品</h3>
<p><a href="${ctx}/module/product/editIndex.ehtm">新增产品</a> <a href="${ctx}/module/product/index.ehtm">产品分类</a></p>
<p>已选: <c:forEach items="${products}" var="p">${p.pro_name} </c:forEach></p>
<c:set var="listAction" value="/module/product/bsSelectProduct.ehtm?flag=1&id=${id}&mid=${mid}"/>
<%@ include file="productlist.jspf"%>
</body></html>
