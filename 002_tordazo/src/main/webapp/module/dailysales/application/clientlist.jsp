<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>我的客户</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/application/clientlist.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="客户名称"/>
    <ec:column property="telephone" title="电话"/>
    <ec:column property="cid" alias="op" title="操作"><a href="${ctx}/module/dailysales/application/clientdeputy.ehtm?cid=${row.cid}">转让记录</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
