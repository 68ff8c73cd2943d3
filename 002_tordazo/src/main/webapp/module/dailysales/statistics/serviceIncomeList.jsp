<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>服务收入统计</h3>
<form action="${ctx}/module/dailysales/statistics/serviceIncomeList.ehtm" method="post">
<input type="hidden" name="type" value="${param.type}"/>
<input type="hidden" name="id" value="${param.id}"/>
<input type="hidden" name="uid" value="${param.uid}"/>
<input type="hidden" name="dept_level" value="${param.dept_level}"/>
时间 <select name="state"><option value="">按日期</option><option value="1" ${param.state == '1' ? 'selected' : ''}>今天</option><option value="2" ${param.state == '2' ? 'selected' : ''}>本周</option><option value="3" ${param.state == '3' ? 'selected' : ''}>本月</option><option value="4" ${param.state == '4' ? 'selected' : ''}>本季度</option><option value="5" ${param.state == '5' ? 'selected' : ''}>时间段</option></select>
从 <input type="text" name="c_time" value="${param.c_time}"/>
到 <input type="text" name="c_time1" value="${param.c_time1}"/>
<input type="submit" value="查询"/>
</form>
<p>客户 ${clientsum}，工单 ${ordersum}，工单金额 ${moneysum}，成交 ${factsum}</p>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/statistics/serviceIncomeList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="wjid" title="工单"/>
    <ec:column property="wcName" title="类别"/>
    <ec:column property="wdate" title="时间"/>
    <ec:column property="wstateName" title="状态"/>
    <ec:column property="ywtype" title="业务类型"/>
    <ec:column property="wttype" title="问题类型"/>
    <ec:column property="realname" title="处理人"/>
    <ec:column property="ffmonery" title="金额"/>
    <ec:column property="factincome" title="成交"/>
  </ec:row>
</ec:table>
<p>图表：${djbhArray} / ${factincomeArray} / ${moneysumArray}（最大 ${max}）</p>
</body></html>
