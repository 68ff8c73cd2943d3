<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${title}</h3>
<p>共 ${totalRows} 条</p>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/customquery/queryCustomer/list.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="客户编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="telephone" title="手机"/>
  </ec:row>
</ec:table>
</body></html>
