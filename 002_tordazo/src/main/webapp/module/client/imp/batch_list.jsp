<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>导入批次</h3>
<form action="${ctx}/module/client/imp/batch_list.ehtm" method="post">
  批次名称 <input type="text" name="bname" value="${formBean.bname}"/>
  导入时间 <input type="text" name="stime" value="${formBean.stime}"/> 至 <input type="text" name="etime" value="${formBean.etime}"/> (yyyy-MM-dd)
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/client/imp/executeGotoCSV.ehtm?id=0">CSV 导入</a> <a href="${ctx}/module/client/imp/index.ehtm">导入任务</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/imp/batch_list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="bid" title="编号"/>
    <ec:column property="bname" title="批次名称"/>
    <ec:column property="imptime" title="导入时间"/>
    <ec:column property="sumNum" title="有效行数"/>
    <ec:column property="sucNum" title="成功"/>
    <ec:column property="bfiletotal" title="不合格"/>
    <ec:column property="failglsum" title="重复"/>
    <ec:column property="sucglsum" title="已导入"/>
    <ec:column property="than_flag" title="操作">
      <a href="${ctx}/module/client/imp/detailsGoto.ehtm?bid=${row.bid}">详情</a>
      <a href="${ctx}/module/client/imp/bclientList.ehtm?bid=${row.bid}">客户</a>
      <a href="${ctx}/module/client/imp/glFailList.ehtm?bid=${row.bid}">重复客户</a>
      <a href="${ctx}/module/client/imp/assignClientList.ehtm?bid=${row.bid}">分配情况</a>
      <a href="${ctx}/module/client/imp/expClientInfo.ehtm?bid=${row.bid}">导出 Excel</a>
      <a href="${ctx}/module/client/imp/checkBatch.ehtm?bid=${row.bid}">已分配数</a>
      <a href="${ctx}/module/client/imp/delBatch.ehtm?bid=${row.bid}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
