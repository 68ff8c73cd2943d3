<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>公共客户</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/query/publicClientView.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="客户"/>
    <ec:column property="telephone" title="电话"/>
    <ec:column property="aname" title="最近坐席"/>
    <ec:column property="astate" title="坐席状态"/>
    <ec:column property="calltime" title="最近联系"/>
    <ec:column property="contactCount" title="联系次数"/>
  </ec:row>
</ec:table>
</body></html>
