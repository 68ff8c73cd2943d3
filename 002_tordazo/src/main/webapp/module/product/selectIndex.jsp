<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择产品</h3>
<p><a href="${ctx}/module/product/getSelectTree.ehtm">产品分类</a> <a href="${ctx}/module/product/bsSelectProduct.ehtm">产品</a></p>
</body></html>
