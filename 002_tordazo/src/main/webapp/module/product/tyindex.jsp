<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>体验产品</h3>
<p><a href="${ctx}/module/product/getTyTree.ehtm">分类</a></p>
</body></html>
