<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>待分配客户</h3>
<c:if test="${not empty msg}"><p>${msg}</p></c:if>
<c:if test="${not empty fpnum}"><p>待分配客户 ${fpnum} 个</p></c:if>
<table border="1">
  <tr><th>编号</th><th>客户名称</th><th>电话</th><th>导入时间</th></tr>
  <c:forEach items="${itemlist}" var="row">
    <tr><td>${row.cid}</td><td>${row.cname}</td><td>${row.telephone}</td><td>${row.impdate}</td></tr>
  </c:forEach>
</table>
<p><a href="${ctx}/module/dailysales/agentChoice.ehtm?st_tdid=${sessionScope.userinfo.dept_id}">选择坐席</a></p>
</body></html>
