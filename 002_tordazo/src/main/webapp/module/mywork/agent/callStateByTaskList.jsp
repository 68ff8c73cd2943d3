<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>任务呼叫状态</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/mywork/agent/getCallStateByTaskList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="aid" title="坐席"/>
    <ec:column property="tasksum" title="客户"/>
    <ec:column property="notcontactsum" title="未联系"/>
    <ec:column property="notonsum" title="未接通"/>
    <ec:column property="commsum" title="已联系"/>
    <ec:column property="followsum" title="跟进"/>
    <ec:column property="ordersum" title="订单"/>
    <ec:column property="rejectsum" title="拒绝"/>
    <ec:column property="othersum" title="其他"/>
  </ec:row>
</ec:table>
</body></html>
