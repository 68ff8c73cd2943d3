<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>号码归属地</h3>
<form action="${ctx}/module/phonearea/list.ehtm" method="post">
  号段 <input type="text" name="num" value="${param.num}"/> 归属地 <input type="text" name="area" value="${param.area}"/>
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/phonearea/add.ehtm">新增</a> <a href="${ctx}/module/phonearea/batchStatistics.ehtm">批次归属地统计</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/phonearea/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="num" title="号段"/>
    <ec:column property="area" title="归属地"/>
    <ec:column property="t" title="类型"/>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/phonearea/update.ehtm?id=${row.id}">修改</a>
      <a href="${ctx}/module/phonearea/remove.ehtm?id=${row.id}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
