<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>QQ</h3>
<table border="1">
  <tr><th>QQ</th><td>${formBean.qq}</td></tr>
  <tr><th>时间</th><td>${formBean.creattime}</td></tr>
  <tr><th>内容</th><td>${formBean.content}</td></tr>
</table>
</body></html>
