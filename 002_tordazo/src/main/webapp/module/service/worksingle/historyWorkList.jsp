<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>历史工单 ${telno} (${rowSize})</h3>
<table border="1"><tr><th>客户</th><th>电话</th></tr>
<c:forEach items="${historyWorkList}" var="h"><tr><td>${h.clientname}</td><td>${h.telno}</td></tr></c:forEach>
</table>
</body></html>
