<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>任务 ${r_id} 批次统计</h3>
<p>批次数 ${batch.batchtotal}，最早 ${batch.mintime}，最近 ${batch.maxtime}，成功 ${batch.sucNum}，异常 ${batch.bugNum}</p>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/imp/batchStatistics.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="bid" title="批次编号"/>
    <ec:column property="bname" title="批次名称"/>
    <ec:column property="imptime" title="导入时间"/>
    <ec:column property="sumNum" title="总数"/>
    <ec:column property="sucNum" title="成功"/>
    <ec:column property="bugNum" title="重复"/>
    <ec:column property="pastatus" title="核查状态"/>
    <ec:column property="than_flag" title="操作">
      <a href="${ctx}/module/client/imp/batchIndex.ehtm?bid=${row.bid}&tid=${r_id}">批次</a>
      <a href="${ctx}/module/client/imp/phonearea.ehtm?rwid=${r_id}&bid=${row.bid}">核查归属地</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
