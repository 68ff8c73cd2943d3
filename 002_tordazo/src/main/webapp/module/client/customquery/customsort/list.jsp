<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户分组</h3>
<c:if test="${refresh == '0'}"><p>分类下还有分组，不能删除。</p></c:if>
<p><a href="${ctx}/module/client/customquery/customsort/left.ehtm">分组分类</a>
<c:if test="${flag == '1'}"> <a href="${ctx}/module/client/customquery/customsort/selectQB.ehtm?type_id=${typeid}&permissions=${param.permissions}">新增分组</a></c:if></p>
<c:if test="${rs == '1'}">
<ec:table items="itemlist" var="row" action="${ctx}/module/client/customquery/customsort/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="id" title="编号"/>
    <ec:column property="name" title="分组名称"/>
    <ec:column property="qbname" title="查询"/>
    <ec:column property="qdate" title="日期"/>
    <ec:column property="other" title="操作">
      <a href="${ctx}/module/client/customquery/customsort/edit.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/client/customquery/customsort/delete.ehtm?id=${row.id}&type_id=${row.type_id}&permissions=${row.permissions}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</c:if>
</body></html>
