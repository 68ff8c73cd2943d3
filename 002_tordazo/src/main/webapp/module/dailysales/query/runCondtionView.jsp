<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>经营情况</h3>
<p>分配 ${dailysalesStatBean.assign_num}，联系 ${dailysalesStatBean.contactCount}，联系客户 ${dailysalesStatBean.contact_client_num}，坐席 ${dailysalesStatBean.agent_num}，成功 ${dailysalesStatBean.succ_num}，失败 ${dailysalesStatBean.fail_num}</p>
<form action="${ctx}/module/dailysales/query/runConditionView.ehtm" method="post">
部门编号 <input type="text" name="groupId" value="${groupId}"/>
<input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/query/runConditionView.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="agent_name" title="坐席"/>
    <ec:column property="dept_name" title="部门"/>
    <ec:column property="allnum" title="客户"/>
    <ec:column property="newnum" title="新客户"/>
    <ec:column property="contact_client_num" title="联系客户"/>
    <ec:column property="contactCount" title="联系"/>
    <ec:column property="succ_num" title="成功"/>
    <ec:column property="fail_num" title="失败"/>
  </ec:row>
</ec:table>
</body></html>
