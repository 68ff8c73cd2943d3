<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>短信</h3>
<table border="1">
  <tr><th>号码</th><td>${formBean.phonenum}</td></tr>
  <tr><th>时间</th><td>${formBean.creattime}</td></tr>
  <tr><th>内容</th><td>${formBean.content}</td></tr>
</table>
</body></html>
