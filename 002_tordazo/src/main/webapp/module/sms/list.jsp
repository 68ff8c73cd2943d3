<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>短信类型</h3>
<p><a href="${ctx}/module/sms/updateType.ehtm">新增类型</a></p>
<table border="1">
  <tr><th>编号</th><th>类型</th><th>说明</th><th>操作</th></tr>
  <c:forEach items="${smtypelist}" var="t">
  <tr><td>${t.id}</td><td>${t.smtemtype}</td><td>${t.content}</td>
      <td><a href="${ctx}/module/sms/modelList.ehtm?id=${t.id}">模板</a>
          <a href="${ctx}/module/sms/updateType.ehtm?id=${t.id}&type=detail">详情</a>
          <a href="${ctx}/module/sms/updateType.ehtm?id=${t.id}">修改</a>
          <a href="${ctx}/module/sms/delete.ehtm?id=${t.id}">删除</a></td></tr>
  </c:forEach>
</table>
</body></html>
