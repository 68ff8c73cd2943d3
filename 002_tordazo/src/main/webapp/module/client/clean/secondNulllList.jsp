<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${title}</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/clean/${ationitem}" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="telephone" title="手机"/>
    <ec:column property="homephone" title="电话"/>
    <ec:column property="email" title="邮箱"/>
  </ec:row>
</ec:table>
</body></html>
