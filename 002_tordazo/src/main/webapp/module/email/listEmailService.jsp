<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮箱服务器</h3>
<form action="${ctx}/module/email/listEmailService.ehtm" method="post">
  SMTP服务器 <input type="text" name="mailserverhost" value="${dform.mailserverhost}"/>
  发件地址 <input type="text" name="fromaddress" value="${dform.fromaddress}"/>
  用户名 <input type="text" name="username" value="${dform.username}"/>
  端口 <input type="text" name="mailserverport" value="${dform.mailserverport}"/>
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/email/addEmailService.ehtm">新增</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/email/listEmailService.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="fromaddress" title="发件地址"/>
    <ec:column property="username" title="用户名"/>
    <ec:column property="mailserverhost" title="SMTP服务器"/>
    <ec:column property="mailserverpop" title="POP3服务器"/>
    <ec:column property="mailserverport" title="端口"/>
    <ec:column property="if_true" title="状态">${row.if_true == '0' ? '启用' : '停用'}</ec:column>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/email/detailEmailService.ehtm?id=${row.id}">详细</a>
      <a href="${ctx}/module/email/addEmailService.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/email/iftrueEmailService.ehtm?id=${row.id}&iftrue=${row.if_true == '0' ? '1' : '0'}">${row.if_true == '0' ? '停用' : '启用'}</a>
      <a href="${ctx}/module/email/delEmailService.ehtm?id=${row.id}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
