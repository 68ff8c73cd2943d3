<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>收件箱</h3>
<p><a href="${ctx}/module/service/notifylog/toSend.ehtm">发送通知</a> <a href="${ctx}/module/service/notifylog/alquerySend.ehtm">已发通知</a>
   <a href="${ctx}/module/service/notifylog/querySend.ehtm?flag=0">未读</a> <a href="${ctx}/module/service/notifylog/querySend.ehtm?flag=1">已读</a></p>
<c:set var="listAction" value="querySend.ehtm"/>
<%@ include file="list_part.jspf"%>
</body></html>
