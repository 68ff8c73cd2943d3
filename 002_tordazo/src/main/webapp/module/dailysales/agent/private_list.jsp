<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty deptname ? '部门客户' : deptname}</h3>
<table border="1">
  <tr><th>坐席</th><th>客户</th><th>潜在</th><th>跟进</th><th>成功</th><th>待定</th></tr>
  <c:forEach items="${staticitem}" var="row">
    <tr><td>${row.real_name}</td><td>${row.assign_count}</td><td>${row.noconn_count}</td><td>${row.follow_count}</td><td>${row.success_count}</td><td>${row.failure_count}</td></tr>
  </c:forEach>
</table>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/agent/assignAgentList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="客户名称"/>
    <ec:column property="telephone" title="电话"/>
    <ec:column property="assign_agent" title="坐席"/>
  </ec:row>
</ec:table>
</body></html>
