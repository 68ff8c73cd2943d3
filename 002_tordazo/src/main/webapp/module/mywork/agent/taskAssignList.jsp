<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>任务</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/mywork/agent/taskAssignList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="st_name" title="任务"/>
    <ec:column property="st_sdatetime" title="开始"/>
    <ec:column property="st_edatetime" title="结束"/>
    <ec:column property="st_principal" title="负责人"/>
    <ec:column property="st_state" title="状态"/>
    <ec:column property="st_tid" title="呼叫状态"><a href="${ctx}/module/mywork/agent/getCallStateByTaskList.ehtm?tid=${row.st_tid}&aid=${aid}&usertype=${usertype}">查看</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
