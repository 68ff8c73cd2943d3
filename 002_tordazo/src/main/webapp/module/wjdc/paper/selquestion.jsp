<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>问卷问题（${sj_id}）</h3>
<form action="${ctx}/module/wjdc/paper/delete_question.ehtm" method="post">
<table border="1">
  <tr><th></th><th>顺序</th><th>问题</th><th>类型</th><th>分组</th><th>操作</th></tr>
  <c:forEach items="${itemlist}" var="q">
  <tr><td><input type="checkbox" name="apps" value="${q.id}"/></td><td>${q.sort}</td><td>${q.question_title}</td><td>${q.question_type}</td><td>${q.group_name}</td>
      <td><a href="${ctx}/module/wjdc/paper/setting.ehtm?id=${q.id}">设置</a></td></tr>
  </c:forEach>
</table>
<input type="submit" value="移出问卷"/>
</form>
</body></html>
