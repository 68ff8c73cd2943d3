<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件模板</h3>
<p><a href="${ctx}/module/email/addEmailModels.ehtm">新增</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/email/listEmailModels.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="modeltype" title="模板名称"/>
    <ec:column property="content" title="内容"/>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/email/detailEmailModels.ehtm?id=${row.id}">详细</a>
      <a href="${ctx}/module/email/addEmailModels.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/email/delEmailModels.ehtm?id=${row.id}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
