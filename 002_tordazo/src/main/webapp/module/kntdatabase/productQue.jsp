<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品相关知识</h3>
<ul><c:forEach items="${itemlist}" var="q"><li><a href="${ctx}/module/kntdatabase/details.ehtm?id=${q.id}&treeid=${q.treeid}">${q.name}</a> ${q.keywords}</li></c:forEach></ul>
</body></html>
