<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>体验产品分类</h3>
<ul><c:forEach items="${itemlist}" var="c"><li><a href="${ctx}/module/product/seltyList.ehtm?proclass_id=${c.proclass_id}&openid=${openid}&name=${name}&cls=${cls}&clsname=${clsname}&price=${price}&medica=${medica}">${c.proclass_id} ${c.proclass_name}</a></li></c:forEach></ul>
</body></html>
