<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>我的申请</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/application/loglist.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="aid" title="编号"/>
    <ec:column property="anum" title="申请数量"/>
    <ec:column property="atime" title="申请时间"/>
    <ec:column property="astate" title="状态">${row.astate == '1' ? '已通过' : '待审核'}</ec:column>
  </ec:row>
</ec:table>
</body></html>
