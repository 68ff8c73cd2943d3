<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品分类维护</h3>
<p><a href="${ctx}/module/product/brandclass/tree.ehtm">分类</a> <a href="${ctx}/module/product/brandclass/edit.ehtm?islast=0&clsid=0">新增品牌</a></p>
<p>统计: <a href="${ctx}/module/product/brandclass/orders_tatics.ehtm">按下单</a> <a href="${ctx}/module/product/brandclass/orders_pro_tatics.ehtm">商品重复(下单)</a> <a href="${ctx}/module/product/brandclass/orders_taticsmonery.ehtm">按回款</a> <a href="${ctx}/module/product/brandclass/orders_pro_tatmonery.ehtm">商品重复(回款)</a></p>
</body></html>
