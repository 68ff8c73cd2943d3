<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户关注</h3>
<form action="${ctx}/module/product/select.ehtm" method="post">客户 <input type="text" name="cname" value="${param.cname}"/> 坐席 <input type="text" name="uname" value="${param.uname}"/> <input type="submit" value="查询"/></form>
<table border="1"><tr><th>客户</th><th>关注产品</th><th></th></tr>
<c:forEach items="${itemlist}" var="c"><tr><td>${c.cname}</td><td>${c.waistline}</td><td><a href="${ctx}/module/product/mProductIndex.ehtm?isFlag=4&cid=${c.cid}&allpro=1">明细</a> <a href="${ctx}/module/product/deleteProAtten.ehtm?cid=${c.cid}">全部取消</a></td></tr></c:forEach>
</table>
</body></html>
