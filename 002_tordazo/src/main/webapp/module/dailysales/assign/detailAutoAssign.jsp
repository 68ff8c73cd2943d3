<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>分配详情</h3>
<c:set var="a" value="${dailysalesAssignBean}"/>
<p>${a.assign_name}：${a.assign_remark}，分配人 ${a.assigner}，时间 ${a.assign_time}，客户 ${a.assign_clientsum}，坐席 ${a.assign_agentsum}，有效期 ${a.assign_usefullifes} 至 ${a.assign_usefullifee}</p>
<p>按坐席：${cpb1.name} / ${cpb1.num}；按状态：${cpb2.name} / ${cpb2.num}</p>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/detailAutoAssign.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="客户名称"/>
    <ec:column property="telephone" title="电话"/>
    <ec:column property="ctype" title="状态"/>
    <ec:column property="assign_agent" title="坐席"/>
  </ec:row>
</ec:table>
</body></html>
