<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>查询列表</h3>
<c:if test="${refresh == '0'}"><p>分类或查询已被使用，不能删除。</p></c:if>
<p><a href="${ctx}/module/client/customquery/queryBuilder/left.ehtm">查询分类</a>
<c:if test="${flag == '1'}"> <a href="${ctx}/module/client/customquery/queryBuilder/add.ehtm?id=${typeid}">新增查询</a></c:if></p>
<c:if test="${rs == '1'}">
<ec:table items="itemlist" var="row" action="${ctx}/module/client/customquery/queryBuilder/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="id" title="编号"/>
    <ec:column property="name" title="查询名称"/>
    <ec:column property="qdate" title="日期"/>
    <ec:column property="qsql" title="SQL"/>
    <ec:column property="other" title="操作">
      <a href="${ctx}/module/client/customquery/queryBuilder/preview.ehtm?id=${row.id}">预览</a>
      <a href="${ctx}/module/client/customquery/queryBuilder/edit.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/client/customquery/queryBuilder/delete.ehtm?id=${row.id}&type_id=${row.type_id}&permissions=${row.permissions}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</c:if>
</body></html>
