<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>关注产品</h3>
<p><a href="${ctx}/module/product/editIndex.ehtm">新增产品</a> <a href="${ctx}/module/product/index.ehtm">产品分类</a></p>
<c:set var="listAction" value="/module/product/mProductIndex.ehtm?isFlag=4"/>
<%@ include file="productlist.jspf"%>
</body></html>
