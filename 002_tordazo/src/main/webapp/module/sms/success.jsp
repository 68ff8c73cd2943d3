<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>发送短信</h3>
<p>${not empty fileFail ? fileFail : (result == '00' ? '发送成功' : '发送失败')}</p>
<p><a href="${ctx}/module/sms/setSms.ehtm?cid=group">继续发送</a> <a href="${ctx}/module/sms/smslistk.ehtm">短信记录</a></p>
</body></html>
