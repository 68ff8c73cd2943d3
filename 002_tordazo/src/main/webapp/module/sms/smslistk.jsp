<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>短信记录</h3>
<form action="${ctx}/module/sms/smslistk.ehtm" method="post">
  时间 <input type="text" name="ctime" value="${dform.ctime}"/> 至 <input type="text" name="ctimex" value="${dform.ctimex}"/> (yyyy-MM-dd)
  发送人 <input type="text" name="userid" value="${dform.userid}"/>
  结果 <select name="recode"><c:forEach items="${tree}" var="t"><option value="${t.key}" ${t.key == dform.recode ? 'selected' : ''}>${t.value}</option></c:forEach></select>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/sms/smslistk.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="ctime" title="时间"/>
    <ec:column property="userid" title="发送人"/>
    <ec:column property="telephone" title="手机号"/>
    <ec:column property="text" title="内容"/>
    <ec:column property="recode" title="结果">${row.recode == '00' ? '成功' : '失败'}</ec:column>
    <ec:column property="sid" title="操作"><a href="${ctx}/module/sms/detail.ehtm?sid=${row.sid}">详细</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
