<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>Logo 详情</h3>
<table border="1">
  <tr><th>名称</th><td>${dform.name}</td></tr>
  <tr><th>图片</th><td><img src="${ctx}/upload/${dform.address}" alt="${dform.address}"/></td></tr>
  <tr><th>操作人</th><td>${dform.account}</td></tr>
  <tr><th>时间</th><td>${dform.catetime}</td></tr>
  <tr><th>状态</th><td>${dform.type == '1' ? '使用中' : '未使用'}</td></tr>
</table>
<a href="${ctx}/module/logo/list.ehtm">返回</a>
</body></html>
