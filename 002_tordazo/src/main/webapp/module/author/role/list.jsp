<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>角色</h3>
<p><a href="${ctx}/module/author/role/add.ehtm">新增角色</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/author/role/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="role_id" title="编号"/>
    <ec:column property="role_name" title="名称"/>
    <ec:column property="role_identify" title="标识"/>
    <ec:column property="role_name" alias="op" title="操作">
      <a href="${ctx}/module/author/role/edit.ehtm?id=${row.role_id}">修改</a>
      <a href="${ctx}/module/author/role/delete.ehtm?id=${row.role_id}" onclick="return confirm('删除该角色？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
