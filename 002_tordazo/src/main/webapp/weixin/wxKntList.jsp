<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识</h3>
<form action="${ctx}/weixin/wxKntList.ehtm" method="post"><input type="text" name="titlename" value="${titlename}"/> <input type="submit" value="查询"/></form>
<ul><c:forEach items="${kntList}" var="k"><li><a href="${ctx}/weixin/detail_knt.ehtm?kntid=${k.id}">${k.name}</a></li></c:forEach></ul>
</body></html>
