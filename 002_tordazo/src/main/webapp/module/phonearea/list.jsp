<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>批次归属地统计</h3>
<form action="${ctx}/module/phonearea/batchStatistics.ehtm" method="post">
  批次编号 <input type="text" name="bid" value="${bid}"/> 任务编号 <input type="text" name="task_id" value="${task_id}"/>
  导入时间 <input type="text" name="c_time" value="${c_time}"/> 至 <input type="text" name="c_time1" value="${c_time1}"/> (yyyy-MM-dd)
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/phonearea/list.ehtm">号码归属地</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/phonearea/batchStatistics.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="bid" title="批次编号"/>
    <ec:column property="bname" title="批次名称"/>
    <ec:column property="imptime" title="导入时间"/>
    <ec:column property="sumNum" title="总数"/>
    <ec:column property="sucNum" title="成功"/>
    <ec:column property="bugNum" title="失败"/>
    <ec:column property="pastatus" title="核查状态"/>
    <ec:column property="is_direct" title="操作">
      <a href="${ctx}/module/phonearea/phonearea1.ehtm?bid=${row.bid}&type=0">核查归属地</a>
      <a href="${ctx}/module/phonearea/phonearea1.ehtm?bid=${row.bid}&type=1">核查归属地(含待导入)</a>
      <a href="${ctx}/module/phonearea/bclientList.ehtm?bid=${row.bid}">客户列表</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
