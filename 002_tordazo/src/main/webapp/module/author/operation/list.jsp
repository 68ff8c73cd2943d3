<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<c:if test="${sign == '0'}"><script>if (parent.otree) parent.otree.location.reload();</script></c:if>
<h3>${sessionScope.operstr}</h3>
<p><a href="${ctx}/module/author/operation/add.ehtm">新增${sessionScope.operstr}</a>
  <c:if test="${sessionScope.parent_id != '0'}"><a href="${ctx}/module/author/operation/author.ehtm">业务权限节点</a></c:if></p>
<c:if test="${empty totalRows}"><p>没有可列出的${sessionScope.operstr}</p></c:if>
<c:if test="${not empty totalRows}">
<ec:table items="itemlist" var="row" action="${ctx}/module/author/operation/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="id" title="编号"/>
    <ec:column property="name" title="名称"/>
    <ec:column property="sign" title="操作">
      <a href="${ctx}/module/author/operation/edit.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/author/operation/delete.ehtm?id=${row.id}" onclick="return confirm('删除？')">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</c:if>
</body></html>
