<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>接收邮件</h3>
<p><a href="${ctx}/module/email/treeReceive.ehtm">邮箱列表</a></p>
</body></html>
