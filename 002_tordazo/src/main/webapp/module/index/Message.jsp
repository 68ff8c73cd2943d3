<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新消息 <c:if test="${not empty count}">(待审 ${count})</c:if></h3>
<ul><c:forEach items="${newMessageList}" var="m">
  <li><a href="${ctx}/module/service/notifylog/detail.ehtm?id=${m.notifyID}">${m.notifyTitle}</a> ${m.real_name} ${m.notifySendTime}</li>
</c:forEach></ul>
</body></html>
