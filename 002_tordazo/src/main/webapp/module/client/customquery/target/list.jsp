<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>查询指标 (类型 ${typeid})</h3>
<jsp:include page="left.jsp"/>
<p><a href="${ctx}/module/client/customquery/target/add.ehtm?id=${typeid}">新增指标</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/customquery/target/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="id" title="编号"/>
    <ec:column property="name" title="指标名称"/>
    <ec:column property="tables" title="表"/>
    <ec:column property="field" title="字段"/>
    <ec:column property="u_id" title="客户ID字段"/>
    <ec:column property="primary_flag" title="主表">${row.primary_flag == '1' ? '是' : '否'}</ec:column>
    <ec:column property="flag" title="状态">${row.flag == '1' ? '启用' : '停用'}</ec:column>
    <ec:column property="type" title="操作">
      <a href="${ctx}/module/client/customquery/target/edit.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/client/customquery/target/targetState.ehtm?id=${row.id}&flag=${row.flag == '1' ? '0' : '1'}">${row.flag == '1' ? '停用' : '启用'}</a>
      <a href="${ctx}/module/client/customquery/target/del.ehtm?id=${row.id}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
