<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>呼叫记录</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/maintain/otherlist.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:parameter name="cid" value="${param.cid}"/>
  <ec:row>
    <ec:column property="real_name" title="坐席"/>
    <ec:column property="calltime" title="呼叫时间"/>
    <ec:column property="crecordlog" title="记录"/>
  </ec:row>
</ec:table>
</body></html>
