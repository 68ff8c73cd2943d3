<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>我的工单流程</h3>
<table border="1"><tr><th>单号</th><th>类别</th><th>步骤</th><th>动作</th><th>时限</th><th>时间</th></tr>
<c:forEach items="${itemlist}" var="w"><tr><td>${w.wjid}</td><td>${w.wcName}</td><td>${w.step}</td><td>${w.action}</td><td>${w.zblimtime}</td><td>${w.wdate}</td></tr></c:forEach>
</table>
</body></html>
