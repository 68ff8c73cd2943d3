<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>已发通知 (${real_name})</h3>
<p><a href="${ctx}/module/service/notifylog/toSend.ehtm">发送通知</a> <a href="${ctx}/module/service/notifylog/querySend.ehtm">收件箱</a></p>
<c:set var="listAction" value="alquerySend.ehtm"/>
<%@ include file="list_part.jspf"%>
</body></html>
