<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>坐席回收监控</h3>
<form action="${ctx}/module/dailysales/agentCallMonitor.ehtm" method="post">
  部门 <select name="dept_id"><c:forEach items="${deptMap}" var="d"><option value="${d.key}" ${d.key == param.dept_id ? 'selected' : ''}>${d.value}</option></c:forEach></select>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/agentCallMonitor.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="real_name" title="坐席"/>
    <ec:column property="assign_count" title="客户"/>
    <ec:column property="agent_id" title="操作"><a href="${ctx}/module/dailysales/saveUserMonitor.ehtm?user_id=${row.agent_id}">回收超期客户</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
