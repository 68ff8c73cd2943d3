<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>问题</h3>
<p><a href="${ctx}/module/wjdc/question/add.ehtm">新增问题</a> <a href="${ctx}/module/wjdc/question/group_list.ehtm">分组</a> <a href="${ctx}/module/wjdc/question/select.ehtm">选入当前问卷</a></p>
<table border="1">
  <tr><th>编号</th><th>问题</th><th>类型</th><th>操作</th></tr>
  <c:forEach items="${itemlist}" var="q">
  <tr><td>${q.question_id}</td><td>${q.question_title}</td><td>${q.question_type}</td>
      <td><a href="${ctx}/module/wjdc/question/detail.ehtm?id=${q.question_id}">查看</a>
          <a href="${ctx}/module/wjdc/question/edit.ehtm?id=${q.question_id}">修改</a>
          <a href="${ctx}/module/wjdc/question/delete.ehtm?id=${q.question_id}">删除</a></td></tr>
  </c:forEach>
</table>
</body></html>
