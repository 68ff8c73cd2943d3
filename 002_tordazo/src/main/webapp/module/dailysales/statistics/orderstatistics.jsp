<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单统计</h3>
<form action="${ctx}/module/dailysales/statistics/orderStatistice.ehtm" method="post">
从 <input type="text" name="stattime" value="${formBean.stattime}"/>
到 <input type="text" name="endtime" value="${formBean.endtime}"/>
坐席编号 <input type="text" name="userid" value="${formBean.userid}"/>
坐席姓名 <input type="text" name="username" value="${formBean.username}"/>
<input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/statistics/orderStatistice.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="calltime" title="日期"/>
    <ec:column property="userid" title="帐号"/>
    <ec:column property="username" title="姓名"/>
    <ec:column property="c1" title="状态01"/>
    <ec:column property="c2" title="状态02"/>
    <ec:column property="c3" title="状态12"/>
  </ec:row>
</ec:table>
</body></html>
