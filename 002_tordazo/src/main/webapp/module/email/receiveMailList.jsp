<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>已收邮件</h3>
<p>上次接收：${receivetime} <a href="${ctx}/module/email/receiveMailList.ehtm?id=${serviceid}&retag=0">收取新邮件</a> <a href="${ctx}/module/email/treeReceive.ehtm">邮箱列表</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/email/receiveMailList.ehtm?id=${serviceid}" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="mail_project" title="主题"/>
    <ec:column property="from_address" title="发件人"/>
    <ec:column property="mail_time" title="发送时间"/>
    <ec:column property="if_attch" title="附件数"/>
    <ec:column property="if_read" title="已读">${row.if_read == '1' ? '已读' : '未读'}</ec:column>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/email/detailReceiveEmail.ehtm?id=${row.id}">查看</a>
      <a href="${ctx}/module/email/delReceiveEmail.ehtm?id=${row.id}&serviceid=${serviceid}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
