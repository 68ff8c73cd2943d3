<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>类 ${sessionScope.cid} 的属性</h3>
<c:if test="${not empty param.message}"><p>${param.message}</p></c:if>
<p><a href="${ctx}/module/entity/e_property/add.ehtm">新增属性</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/entity/e_property/index.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="p_pc" title="顺序"/>
    <ec:column property="p_name" title="名称"><a href="${ctx}/module/entity/e_property/detail.ehtm?id=${row.id}">${row.p_name}</a></ec:column>
    <ec:column property="p_label" title="标签"/>
    <ec:column property="p_type" title="类型"/>
    <ec:column property="p_position" title="字段"/>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/entity/e_property/edit.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/entity/e_property/delete.ehtm?id=${row.id}" onclick="return confirm('删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
