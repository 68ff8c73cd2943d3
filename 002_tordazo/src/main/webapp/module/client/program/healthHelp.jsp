<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>饮食起居</h3>
<p><a href="${ctx}/module/client/program/editHealthHelp.ehtm">新增</a> <a href="${ctx}/module/client/program/selectedHelp.ehtm">全部内容</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/program/healthHelp.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="type" title="类型"/>
    <ec:column property="user_id" title="录入人"/>
    <ec:column property="in_time" title="录入时间"/>
    <ec:column property="id" title="操作"><a href="${ctx}/module/client/program/detailhealthHelp.ehtm?id=${row.id}">详细</a> <a href="${ctx}/module/client/program/editHealthHelp.ehtm?id=${row.id}">修改</a> <a href="${ctx}/module/client/program/delhealthHelp.ehtm?id=${row.id}">删除</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
