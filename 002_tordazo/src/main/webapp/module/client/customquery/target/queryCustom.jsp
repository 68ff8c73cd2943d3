<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>自定义条件</h3>
<jsp:include page="left.jsp"/>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/customquery/target/queryCustom.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="id" title="编号"/>
    <ec:column property="name" title="名称"/>
  </ec:row>
</ec:table>
</body></html>
