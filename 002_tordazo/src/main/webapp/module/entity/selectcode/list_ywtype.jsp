<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>业务类型</h3>
<p><a href="${ctx}/module/entity/selectcode/add.ehtm?sign=1&fc=${fc}">新增</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/entity/selectcode/list_ywtype.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="pc" title="顺序"/>
    <ec:column property="name" title="名称"/>
    <ec:column property="value" title="值"/>
    <ec:column property="description" title="说明"/>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/entity/selectcode/edit.ehtm?id=${row.id}&fc=${fc}">修改</a>
      <a href="${ctx}/module/entity/selectcode/delete.ehtm?id=${row.id}&p_id=${row.p_id}&fc=${fc}" onclick="return confirm('删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
