<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>日期提醒</h3>
<p><a href="${ctx}/module/entity/remind/add.ehtm">新增提醒</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/entity/remind/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="title" title="标题"><a href="${ctx}/module/entity/remind/detail.ehtm?id=${row.id}">${row.title}</a></ec:column>
    <ec:column property="receive_time" title="提醒时间"/>
    <ec:column property="create_time" title="创建时间"/>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/entity/remind/edit.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/entity/remind/delete.ehtm?id=${row.id}" onclick="return confirm('删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
