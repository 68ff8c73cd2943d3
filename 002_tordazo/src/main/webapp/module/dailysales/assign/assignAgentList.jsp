<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>已选坐席</h3>
<table border="1">
  <tr><th>坐席</th><th>部门</th><th>客户上限</th><th>现有客户</th></tr>
  <c:forEach items="${itemlist}" var="row">
    <tr><td>${row.agent_name}</td><td>${row.dept_name}</td><td>${row.max_client_sum}</td><td>${row.owner_sum}</td></tr>
  </c:forEach>
</table>
<form action="${ctx}/module/dailysales/autoAssign.ehtm" method="post">
  <label><input type="radio" name="avgAssign" value="clientAvg" checked/> 客户平均分配</label>
  <label><input type="radio" name="avgAssign" value="agentAvg"/> 座席平均分配</label>
  分配数量（待分配客户 ${sessionScope.assginClientSessionList.size()} 个） <input type="number" name="sjnum" min="1" max="${sessionScope.assginClientSessionList.size()}" required/>
  <input type="submit" value="计算分配"/>
</form>
</body></html>
