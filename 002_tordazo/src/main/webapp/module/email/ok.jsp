<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>发送邮件</h3>
<p>已发送</p>
</body></html>
