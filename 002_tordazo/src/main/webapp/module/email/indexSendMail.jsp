<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件</h3>
<p><a href="${ctx}/module/email/sendEmail.ehtm">发送邮件</a> <a href="${ctx}/module/email/indexReceiveMail.ehtm">接收邮件</a></p>
</body></html>
