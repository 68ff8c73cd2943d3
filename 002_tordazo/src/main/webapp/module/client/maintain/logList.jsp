<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>分配日志</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/maintain/logList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:parameter name="cid" value="${param.cid}"/>
  <ec:row>
    <ec:column property="operate_time" title="时间"/>
    <ec:column property="operate_type" title="操作"/>
    <ec:column property="real_name" title="坐席"/>
  </ec:row>
</ec:table>
</body></html>
