<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户</h3>
<ec:table items="itemlist" var="row" action="${ctx}${requestScope['javax.servlet.forward.servlet_path']}" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="客户"/>
    <ec:column property="csex" title="性别"/>
    <ec:column property="telephone" title="电话"/>
    <ec:column property="phone" title="手机"/>
    <ec:column property="chomeaddress" title="地址"/>
  </ec:row>
</ec:table>
</body></html>
