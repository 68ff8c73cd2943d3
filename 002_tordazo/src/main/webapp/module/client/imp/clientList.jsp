<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>批次 ${param.bid} 的客户</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/imp/bclientList.ehtm" retrieveRowsCallback="limit" width="${width}"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <c:forEach items="${fieldlist}" var="f"><ec:column property="${f.field_name}" title="${f.now_cname}"/></c:forEach>
    <ec:column property="assign_date" title="分配时间"/>
    <ec:column property="readcount" title="联系次数"/>
    <ec:column property="call_date" title="最近联系"/>
    <ec:column property="state" title="销售状态"/>
  </ec:row>
</ec:table>
<p><a href="${ctx}/module/client/imp/batch_index.ehtm">导入批次</a></p>
</body></html>
