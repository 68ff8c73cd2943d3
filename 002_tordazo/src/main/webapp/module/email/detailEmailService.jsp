<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮箱服务器</h3>
<table border="1">
  <tr><th>发件地址</th><td>${dform.fromaddress}</td></tr>
  <tr><th>用户名</th><td>${dform.username}</td></tr>
  <tr><th>SMTP服务器</th><td>${dform.mailserverhost}</td></tr>
  <tr><th>POP3服务器</th><td>${dform.mailserverpop}</td></tr>
  <tr><th>端口</th><td>${dform.mailserverport}</td></tr>
  <tr><th>上次接收</th><td>${dform.receivetime}</td></tr>
  <tr><th>状态</th><td>${tmap[dform.if_true]}</td></tr>
</table>
<p><a href="${ctx}/module/email/listEmailService.ehtm">返回</a></p>
</body></html>
