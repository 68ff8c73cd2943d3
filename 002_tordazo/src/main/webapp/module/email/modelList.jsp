<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件业务模板</h3>
<p><a href="${ctx}/module/email/initModel.ehtm?modeltype=${modeltype}">新增</a> <a href="${ctx}/module/email/indexMoveModels.ehtm">模板类别</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/email/modelList.ehtm?id=${modeltype}" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="content" title="内容"/>
    <ec:column property="is_stop" title="状态">${row.is_stop == '0' ? '启用' : '停用'}</ec:column>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/email/modelDetail.ehtm?id=${row.id}">详细</a>
      <a href="${ctx}/module/email/initModel.ehtm?modeltype=${modeltype}&id=${row.id}">修改</a>
      <c:if test="${row.is_stop != '0'}"><a href="${ctx}/module/email/isstopEmailModel.ehtm?id=${row.id}&modeltype=${modeltype}&is_stop=1">启用</a></c:if>
      <a href="${ctx}/module/email/modelDelete.ehtm?id=${row.id}&modeltype=${modeltype}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
