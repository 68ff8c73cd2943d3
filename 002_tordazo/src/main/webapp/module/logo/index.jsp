<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>Logo 管理</h3>
<form action="${ctx}/module/logo/list.ehtm" method="post">名称 <input type="text" name="name" value="${param.name}"/> <input type="submit" value="查询"/></form>
<p><a href="${ctx}/module/logo/add.ehtm">新增</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/logo/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="name" title="名称"/>
    <ec:column property="address" title="文件"/>
    <ec:column property="account" title="操作人"/>
    <ec:column property="catetime" title="时间"/>
    <ec:column property="type" title="状态">${row.type == '1' ? '使用中' : '未使用'}</ec:column>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/logo/detail.ehtm?id=${row.id}">详情</a>
      <a href="${ctx}/module/logo/update.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/logo/enable.ehtm?id=${row.id}">启用</a>
      <a href="${ctx}/module/logo/disable.ehtm?id=${row.id}">停用</a>
      <a href="${ctx}/module/logo/remove.ehtm?id=${row.id}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
