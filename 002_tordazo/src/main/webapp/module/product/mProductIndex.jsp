<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品管理</h3>
<p><a href="${ctx}/module/product/editIndex.ehtm">新增产品</a> <a href="${ctx}/module/product/index.ehtm">产品分类</a></p>
<p>图表: ${cpb1.name} / ${cpb1.num} (最大 ${cpb1.max})</p>
<c:set var="listAction" value="/module/product/mProductIndex.ehtm"/>
<%@ include file="productlist.jspf"%>
</body></html>
