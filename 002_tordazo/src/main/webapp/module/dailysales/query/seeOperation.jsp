<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>运营情况</h3>
<p>分配 ${daBean.assign_num}，联系 ${daBean.contact_num}，坐席 ${daBean.agent_num}，联系客户 ${daBean.contact_client_num}，成功 ${daBean.succ_num}，失败 ${daBean.fail_num}</p>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/query/seeOperation.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="user_name" title="坐席"/>
    <ec:column property="dept_name" title="部门"/>
    <ec:column property="allnum" title="客户"/>
    <ec:column property="newnum" title="新客户"/>
    <ec:column property="contact_client_num" title="联系客户"/>
    <ec:column property="contact_num" title="联系"/>
    <ec:column property="succ_num" title="成功"/>
    <ec:column property="fail_num" title="失败"/>
  </ec:row>
</ec:table>
</body></html>
