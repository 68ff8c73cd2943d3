<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>短信</h3>
<p><a href="${ctx}/module/sms/setSms.ehtm?cid=group">发送短信</a> <a href="${ctx}/module/sms/smslistk.ehtm">短信记录</a></p>
</body></html>
