<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<table border="1"><tr><th>联系人</th><th>性别</th><th>电话</th><th>职业</th><th>时间</th></tr>
<c:forEach items="${list}" var="r"><tr><td>${r.contact}</td><td>${r.sex}</td><td>${r.tel}</td><td>${professional[r.professional]}</td><td>${r.in_time}</td></tr></c:forEach>
</table>
</body></html>
