<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件业务模板</h3>
<table border="1">
  <tr><th>类别</th><td>${bean.modeltype}</td></tr>
  <tr><th>内容</th><td>${bean.content}</td></tr>
  <tr><th>状态</th><td>${bean.is_stop == '0' ? '启用' : '停用'}</td></tr>
</table>
<p><a href="${ctx}/module/email/modelList.ehtm?id=${bean.modeltype}">返回</a></p>
</body></html>
