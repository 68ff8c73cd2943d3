<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>通知已发送</h3>
<p><a href="${ctx}/module/service/notifylog/toSend.ehtm">继续发送</a> <a href="${ctx}/module/service/notifylog/querySend.ehtm">收件箱</a></p>
<c:set var="listAction" value="alquerySend.ehtm"/>
<%@ include file="list_part.jspf"%>
</body></html>
