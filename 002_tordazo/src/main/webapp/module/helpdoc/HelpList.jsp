<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>帮助文档</h3>
<p><a href="${ctx}/module/helpdoc/helpInsert.ehtm">新增</a> <a href="${ctx}/module/helpdoc/helpdocindex.ehtm">浏览</a></p>
<table border="1">
  <tr><th>编号</th><th>顺序</th><th>标题</th><th>时间</th><th>操作</th></tr>
  <c:forEach items="${list}" var="h">
  <tr><td>${h.app_id}</td><td>${h.listorder}</td><td>${h.help_title}</td><td>${h.create_time}</td>
      <td><a href="${ctx}/module/helpdoc/helpInsert.ehtm?id=${h.id}">修改</a> <a href="${ctx}/module/helpdoc/helpDelete.ehtm?id=${h.id}">删除</a></td></tr>
  </c:forEach>
</table>
</body></html>
