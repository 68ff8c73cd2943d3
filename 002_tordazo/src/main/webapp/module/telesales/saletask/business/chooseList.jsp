<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${type == 1 ? '导入任务' : '导入批次'}</h3>
<form action="${ctx}/module/telesales/saletask/business/chooseList.ehtm" method="post">
  <input type="hidden" name="type" value="${type}"/>
  <input type="hidden" name="flag" value="${flag}"/>
  名称 <input type="text" name="tname" value="${conMap.tname}"/>
  从 <input type="text" name="stime" value="${conMap.stime}"/> 到 <input type="text" name="etime" value="${conMap.etime}"/>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/telesales/saletask/business/chooseList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="tid" title="任务"/>
    <ec:column property="tname" title="任务名称"/>
    <ec:column property="bname" title="批次"/>
    <ec:column property="ctime" title="时间"/>
    <ec:column property="tsum" title="客户数"/>
    <ec:column property="bid" title="操作"><c:if test="${not empty row.bid}"><a href="${ctx}/module/dailysales/edit.ehtm?assignType=0&bid=${row.bid}">分配</a></c:if></ec:column>
  </ec:row>
</ec:table>
</body></html>
