<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>分配结果</h3>
<table border="1">
  <tr><th>坐席</th><th>客户上限</th><th>分配后客户</th><th>本次分配</th></tr>
  <c:forEach items="${sessionScope.assignResultList}" var="row">
    <tr><td>${row.agent_name}</td><td>${row.max_client_sum}</td><td>${row.owner_sum}</td><td>${row.assignFactCount}</td></tr>
  </c:forEach>
</table>
<c:if test="${not empty sessionScope.assignResultList}">
<form action="${ctx}/module/dailysales/saveAssignResult.ehtm" method="post">
  <input type="hidden" name="avgAssign" value="${param.avgAssign}"/>
  分配名称 <input type="text" name="assign_name"/><br/>
  有效期 <input type="text" name="createtime"/> 至 <input type="text" name="createtime1"/><br/>
  <input type="submit" value="保存分配"/>
</form>
<p><a href="${ctx}/module/dailysales/resetAssignResult.ehtm">重置</a></p>
</c:if>
<p><a href="${ctx}/module/dailysales/assignAgentQuery.ehtm">返回已选坐席</a></p>
</body></html>
