<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>共享客户 ${client_name}</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/agent/setShare.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="客户名称"/>
    <ec:column property="telephone" title="电话"/>
  </ec:row>
</ec:table>
</body></html>
