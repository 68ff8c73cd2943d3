<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${workTile}</h3>
<table border="1"><tr><th>单号</th><th>类别</th><th>受理人</th><th>时间</th><th>状态</th></tr>
<c:forEach items="${approvals}" var="a"><tr><td>${a.wjid}</td><td>${a.wcName}</td><td>${a.empid}</td><td>${a.wdate}</td><td>${stateMap[a.wstate]}</td></tr></c:forEach>
</table>
</body></html>
