<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>微信</h3>
<table border="1">
  <tr><th>微信号</th><td>${formBean.wechat}</td></tr>
  <tr><th>地区</th><td>${formBean.drea}</td></tr>
  <tr><th>性别</th><td>${formBean.sex}</td></tr>
  <tr><th>时间</th><td>${formBean.creattime}</td></tr>
  <tr><th>内容</th><td>${formBean.content}</td></tr>
</table>
</body></html>
