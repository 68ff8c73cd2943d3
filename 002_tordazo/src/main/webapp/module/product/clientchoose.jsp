<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择客户</h3>
<form action="clientchoose.ehtm" method="post"><input type="hidden" name="pro_tid" value="${pro_tid}"/>客户 <input type="text" name="name" value="${perform.name}"/> <input type="submit" value="查询"/></form>
<table border="1"><tr><th>客户</th><th>电话</th><th></th></tr>
<c:forEach items="${lcb}" var="c"><tr><td>${c.cname}</td><td>${c.telephone}</td><td><a href="${ctx}/module/product/pro_attenSave.ehtm?cid=${c.cid}&pro_tid=${pro_tid}&cname=${c.cname}&telephone=${c.telephone}">关注</a></td></tr></c:forEach>
</table>
</body></html>
