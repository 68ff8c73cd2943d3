<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>坐席客户回收</h3>
<form action="${ctx}/module/dailysales/agentCallback.ehtm" method="post">
  部门 <select name="dept_id"><option value="">全部</option><c:forEach items="${deptMap}" var="d"><option value="${d.key}" ${d.key == param.dept_id ? 'selected' : ''}>${d.value}</option></c:forEach></select>
  坐席姓名 <input type="text" name="agent_name" value="${dform.agent_name}"/>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/agentCallback.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="real_name" title="坐席"/>
    <ec:column property="assign_count" title="客户"/>
    <ec:column property="noconn_count" title="潜在"/>
    <ec:column property="follow_count" title="跟进"/>
    <ec:column property="success_count" title="成功"/>
    <ec:column property="failure_count" title="待定"/>
    <ec:column property="agent_id" title="操作"><a href="${ctx}/module/dailysales/agentCallback.ehtm?agent_id=${row.agent_id}&dept_id=${param.dept_id}&opetype=callback">回收</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
