<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>处理意见</h3>
<table border="1"><tr><th>处理人</th><th>状态</th><th>时间</th><th>意见</th></tr>
<c:forEach items="${workflowAppHisList}" var="h"><tr><td>${h.empid}</td><td>${h.wstate}</td><td>${h.wdate}</td><td>${h.zbremark}</td></tr></c:forEach>
</table>
<c:if test="${not empty talkBackBean}"><p>回访：${talkBackBean.cname} ${talkBackBean.ctime}</p></c:if>
</body></html>
