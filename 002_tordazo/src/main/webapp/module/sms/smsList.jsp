<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>短信查询</h3>
<form action="${ctx}/module/sms/smsSearch.ehtm" method="post">
  时间 <input type="text" name="creattime1" value="${creattime1}"/> 至 <input type="text" name="creattime2" value="${creattime2}"/> (yyyy-MM-dd)
  发送人 <input type="text" name="create_person" value="${create_person}"/>
  客户 <input type="text" name="cname" value="${cname}"/>
  结果 <select name="recode"><c:forEach items="${rstateMap}" var="t"><option value="${t.key}" ${t.key == recode ? 'selected' : ''}>${t.value}</option></c:forEach></select>
  <input type="submit" value="查询"/>
</form>
<p>费用：${ratesFill}</p>
<ec:table items="itemlist" var="row" action="${ctx}/module/sms/smsSearch.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="ctime" title="时间"/>
    <ec:column property="cname" title="客户"/>
    <ec:column property="telephone" title="手机号"/>
    <ec:column property="text" title="内容"/>
    <ec:column property="sresult" title="结果"/>
    <ec:column property="userid" title="发送人"/>
  </ec:row>
</ec:table>
</body></html>
