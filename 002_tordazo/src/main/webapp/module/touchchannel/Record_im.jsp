<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>即时通讯</h3>
<table border="1">
  <tr><th>账号</th><td>${formBean.imid}</td></tr>
  <tr><th>浏览器</th><td>${formBean.webie}</td></tr>
  <tr><th>IP</th><td>${formBean.ipaddress}</td></tr>
  <tr><th>时间</th><td>${formBean.creattime}</td></tr>
  <tr><th>内容</th><td>${formBean.content}</td></tr>
</table>
</body></html>
