<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>菜单：${abc.name}</h3>
<p><c:if test="${not empty abc.p_id && abc.p_id != '0'}"><a href="${ctx}/module/entity/e_url/list.ehtm?id=${abc.p_id}">上一级</a></c:if>
  <a href="${ctx}/module/entity/e_url/add.ehtm">新增下级菜单</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/entity/e_url/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="id" title="编号"/>
    <ec:column property="name" title="名称"><a href="${ctx}/module/entity/e_url/list.ehtm?id=${row.id}">${row.name}</a></ec:column>
    <ec:column property="url" title="地址"/>
    <ec:column property="px" title="顺序"/>
    <ec:column property="temp2" title="状态">${row.temp2 == '1' ? '停用' : '启用'}</ec:column>
    <ec:column property="url_1" title="操作">
      <a href="${ctx}/module/entity/e_url/edit.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/entity/e_url/delete.ehtm?did=${row.id}" onclick="return confirm('删除该菜单？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
