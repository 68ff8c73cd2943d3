<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>投诉统计</h3>
<form action="${ctx}/module/statistics/complaints.ehtm" method="post">
从 <input type="text" name="stattime" value="${formBean.stattime}"/>
到 <input type="text" name="endtime" value="${formBean.endtime}"/>
坐席编号 <input type="text" name="userid" value="${formBean.userid}"/>
坐席姓名 <input type="text" name="username" value="${formBean.username}"/>
<input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/statistics/complaints.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="calltime" title="日期"/>
    <ec:column property="userid" title="帐号"/>
    <ec:column property="username" title="姓名"/>
    <ec:column property="c1" title="数量"/>
  </ec:row>
</ec:table>
<p>图表：${username}<br/>数据：${itemstr}<br/>最大值：${maxnum} 共 ${count} 项</p>
</body></html>
