<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新增商机</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/mywork/agent/workNewBusinessList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="buname" title="商机"/>
    <ec:column property="clientname" title="客户"/>
    <ec:column property="telphone" title="电话"/>
    <ec:column property="conperson" title="创建人"/>
    <ec:column property="creattim" title="创建时间"/>
    <ec:column property="cstate" title="状态"/>
  </ec:row>
</ec:table>
</body></html>
