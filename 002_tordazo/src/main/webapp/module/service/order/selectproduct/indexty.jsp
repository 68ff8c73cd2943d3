<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>体验产品交易</h3>
<p><a href="${ctx}/module/product/selTyTree.ehtm?openid=${param.openid}&name=${param.name}&cls=${param.cls}&clsname=${param.clsname}&price=${param.price}&medica=${param.medica}">分类</a></p>
</body></html>
