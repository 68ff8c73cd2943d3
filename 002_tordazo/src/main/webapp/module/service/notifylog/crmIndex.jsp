<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户关系链接</h3>
<p><a href="${ctx}/module/service/notifylog/updateCrm.ehtm">新增</a></p>
<table border="1">
  <tr><th>名称</th><th>地址</th><th>手机地址</th><th>顺序</th><th>操作</th></tr>
  <c:forEach items="${crmlist}" var="c">
  <tr><td>${c.crmname}</td><td><a href="${c.crmurl}">${c.crmurl}</a></td><td>${c.crmurl_mo}</td><td>${c.crmorder}</td>
      <td><a href="${ctx}/module/service/notifylog/updateCrm.ehtm?id=${c.id}">修改</a> <a href="${ctx}/module/service/notifylog/deleteCrm.ehtm?id=${c.id}">删除</a></td></tr>
  </c:forEach>
</table>
</body></html>
