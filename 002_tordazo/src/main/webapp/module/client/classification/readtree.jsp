<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p><a href="${ctx}/module/client/classification/readlist.ehtm?id=0&flag=0&sign=${sign}" target="list">全部分类</a></p>
<ul><c:forEach items="${tree}" var="t"><li><a href="${ctx}/module/client/classification/readlist.ehtm?id=${t.id}&flag=0&sign=${sign}" target="list">${t.name}</a></li></c:forEach></ul>
</body></html>
