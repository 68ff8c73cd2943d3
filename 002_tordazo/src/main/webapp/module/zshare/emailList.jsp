<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件</h3>
<table border="1"><tr><th>收件人</th><th>抄送</th><th>发件人</th><th>主题</th><th>内容</th><th>发送人</th><th>时间</th></tr>
<c:forEach items="${les}" var="e"><tr><td>${e.to_address}</td><td>${e.cc_address}</td><td>${e.from_address}</td><td>${e.mail_project}</td>
  <td>${e.mail_content}</td><td>${e.creatperson}</td><td>${e.creattime}</td></tr></c:forEach>
</table>
</body></html>
