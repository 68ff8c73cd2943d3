<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<c:if test="${refresh == '1'}"><script>try{parent.tree.location.reload();}catch(e){}</script></c:if>
<c:if test="${isend != '1'}"><p><a href="${ctx}/module/client/area/edit.ehtm?id=${id}&pid=${pid}&isend=${isend}">新增下级地区</a></p></c:if>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/area/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:parameter name="id" value="${id}"/>
  <ec:parameter name="pid" value="${pid}"/>
  <ec:parameter name="isend" value="${isend}"/>
  <ec:row>
    <ec:column property="id" title="编号"/>
    <ec:column property="name" title="名称"/>
    <ec:column property="logistics" title="排序"/>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/client/area/list.ehtm?id=${row.id}&pid=${row.pid}&isend=${row.isend}">下级</a>
      <a href="${ctx}/module/client/area/update.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/client/area/delete.ehtm?id=${row.id}&pid=${row.pid}&isend=${row.isend}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
