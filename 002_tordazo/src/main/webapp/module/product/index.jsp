<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品</h3>
<p><a href="${ctx}/module/product/getTree.ehtm">产品分类</a> <a href="${ctx}/module/product/mProductIndex.ehtm">全部产品</a> <a href="${ctx}/module/product/brandclass/index.ehtm">分类维护</a> <a href="${ctx}/module/product/select.ehtm">客户关注</a> <a href="${ctx}/module/product/tyindex.ehtm">体验产品</a></p>
</body></html>
