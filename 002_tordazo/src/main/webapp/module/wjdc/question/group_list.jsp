<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>题库分组</h3>
<p><a href="${ctx}/module/wjdc/question/group_add.ehtm">新增分组</a></p>
<table border="1">
  <tr><th>编号</th><th>分组</th><th>说明</th><th>操作</th></tr>
  <c:forEach items="${itemlist}" var="g">
  <tr><td>${g.group_id}</td><td><a href="${ctx}/module/wjdc/question/list.ehtm?group_id=${g.group_id}">${g.group_name}</a></td><td>${g.remark}</td>
      <td><a href="${ctx}/module/wjdc/question/group_edit.ehtm?id=${g.group_id}">修改</a>
          <a href="${ctx}/module/wjdc/question/group_delete.ehtm?group_id=${g.group_id}">删除</a></td></tr>
  </c:forEach>
</table>
</body></html>
