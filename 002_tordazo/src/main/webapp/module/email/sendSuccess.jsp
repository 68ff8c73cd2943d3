<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>发送邮件</h3>
<p>${empty param.message ? '发送成功' : param.message}</p>
<p><a href="${ctx}/module/email/sendEmail.ehtm">继续发送</a></p>
</body></html>
