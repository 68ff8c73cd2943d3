<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件记录</h3>
<p><a href="${ctx}/module/touchchannel/TouchChannelLeft.ehtm">渠道</a></p>
<form action="${ctx}/module/touchchannel/TouchChannelRightEmail.ehtm" method="post">
  <input type="hidden" name="channel_class" value="${formBean.channel_class}"/>
  发件人 <input type="text" name="mail_send_address" value="${formBean.mail_send_address}"/>
  收件人 <input type="text" name="mail_receive_address" value="${formBean.mail_receive_address}"/>
  时间 <input type="text" name="stime" value="${formBean.stime}"/> 至 <input type="text" name="etime" value="${formBean.etime}"/> (yyyy-MM-dd)
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/touchchannel/TouchChannelRightEmail.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="channel_class_name" title="渠道"/>
    <ec:column property="mail_send_address" title="发件人"/>
    <ec:column property="mail_receive_address" title="收件人"/>
    <ec:column property="mail_title" title="标题"/>
    <ec:column property="creattime" title="时间"/>
    <ec:column property="id" title="操作"><a href="${ctx}/module/touchchannel/record_email.ehtm?id=${row.id}">查看</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
