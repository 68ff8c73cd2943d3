<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>分配记录</h3>
<form action="${ctx}/module/dailysales/autoAssignClient.ehtm" method="post">
  分配人 <input type="text" name="assigner" value="${assignBean.assigner}"/>
  时间 <input type="text" name="assign_time" value="${assignBean.assign_time}"/> 至 <input type="text" name="assign_timeend" value="${assignBean.assign_timeend}"/>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/autoAssignClient.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="assign_name" title="名称"/>
    <ec:column property="assign_remark" title="方式"/>
    <ec:column property="user_name" title="分配人"/>
    <ec:column property="assign_time" title="时间"/>
    <ec:column property="assign_clientsum" title="客户数"/>
    <ec:column property="assign_agentsum" title="坐席数"/>
    <ec:column property="assign_id" title="操作"><a href="${ctx}/module/dailysales/detailAutoAssign.ehtm?assign_id=${row.assign_id}">详情</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
