<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>电话簿 分组 ${sessionScope.group_id}</h3>
<p><a href="${ctx}/module/entity/e_tele/left.ehtm">分组</a> <a href="${ctx}/module/entity/e_tele/add.ehtm">新增</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/entity/e_tele/index.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="name" title="姓名"><a href="${ctx}/module/entity/e_tele/detail.ehtm?id=${row.id}">${row.name}</a></ec:column>
    <ec:column property="telephone" title="电话"/>
    <ec:column property="mobile" title="手机"/>
    <ec:column property="company" title="单位"/>
    <ec:column property="create_person" title="创建人"/>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/entity/e_tele/edit.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/entity/e_tele/delete.ehtm?id=${row.id}" onclick="return confirm('删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
