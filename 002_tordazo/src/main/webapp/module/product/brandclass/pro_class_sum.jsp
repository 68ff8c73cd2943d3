<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>商品分类汇总</h3>
<p>产品: ${productClassName} / ${productNum}</p>
<p>月份: ${productClassNameMo} / ${productNumMo}</p>
</body></html>
