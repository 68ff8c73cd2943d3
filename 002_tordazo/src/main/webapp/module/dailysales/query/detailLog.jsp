<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>分配明细 ${logtag}</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/query/detailLog.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="客户"/>
    <ec:column property="telephone" title="电话"/>
    <ec:column property="ctype" title="联系状态"/>
    <ec:column property="dst_agentid" title="分配给"/>
    <ec:column property="assign_agent" title="坐席"/>
  </ec:row>
</ec:table>
</body></html>
