<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<table border="1"><tr><th>编号</th><th>标题</th><th>发布日期</th><th>期号</th></tr>
<c:forEach items="${itemlist}" var="a"><tr><td>${a.id}</td><td>${a.title}</td><td>${a.releasedate}</td><td>${a.period}</td></tr></c:forEach>
</table>
</body></html>
