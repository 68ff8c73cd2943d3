<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件模板</h3>
<table border="1">
  <tr><th>模板名称</th><td>${dform.modeltype}</td></tr>
  <tr><th>内容</th><td>${dform.content}</td></tr>
</table>
<p><a href="${ctx}/module/email/listEmailModels.ehtm">返回</a></p>
</body></html>
