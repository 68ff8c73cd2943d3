<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件</h3>
<table border="1">
  <tr><th>主题</th><td>${dform.mail_project}</td></tr>
  <tr><th>发件人</th><td>${dform.from_address}</td></tr>
  <tr><th>收件人</th><td>${dform.to_address}</td></tr>
  <tr><th>抄送</th><td>${dform.cc_address}</td></tr>
  <tr><th>发送时间</th><td>${dform.mail_time}</td></tr>
  <tr><th>内容</th><td>${dform.mail_content}</td></tr>
  <tr><th>附件</th><td><c:forEach items="${efbList}" var="f"><a href="${ctx}/module/email/downFiles.ehtm?filename=${f.fileurl}">${f.filename}</a> </c:forEach></td></tr>
</table>
</body></html>
