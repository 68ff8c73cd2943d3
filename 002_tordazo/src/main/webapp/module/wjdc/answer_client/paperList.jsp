<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>答卷列表</h3>
<table border="1">
  <tr><th>编号</th><th>坐席</th><th>客户</th><th>状态</th><th>时间</th><th>操作</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.id}</td><td>${r.user_name}</td><td>${r.unique_id} ${r.cname}</td><td>${t_code[r.status]}${empty t_code[r.status] ? r.status : ''}</td><td>${r.create_time}</td>
      <td><a href="${ctx}/module/wjdc/answer_client/resultAudit.ehtm?result_id=${r.id}">审核</a></td></tr>
  </c:forEach>
</table>
</body></html>
