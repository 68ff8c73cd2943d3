<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品列表</h3>
<p><a href="${ctx}/module/product/editIndex.ehtm">新增产品</a> <a href="${ctx}/module/product/index.ehtm">产品分类</a></p>
<c:set var="listAction" value="/module/product/list.ehtm"/>
<%@ include file="productlist.jspf"%>
</body></html>
