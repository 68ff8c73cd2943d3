<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件</h3>
<table border="1">
  <tr><th>发件人</th><td>${formBean.mail_send_address}</td></tr>
  <tr><th>收件人</th><td>${formBean.mail_receive_address}</td></tr>
  <tr><th>标题</th><td>${formBean.mail_title}</td></tr>
  <tr><th>时间</th><td>${formBean.creattime}</td></tr>
  <tr><th>内容</th><td>${formBean.content}</td></tr>
</table>
</body></html>
