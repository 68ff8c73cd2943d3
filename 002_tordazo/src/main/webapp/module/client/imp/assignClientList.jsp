<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>批次 ${param.bid} 客户分配情况</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/imp/assignClientList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="telephone" title="手机"/>
    <ec:column property="impdate" title="导入时间"/>
    <ec:column property="assign_agent" title="坐席"/>
    <ec:column property="ctype" title="状态"/>
  </ec:row>
</ec:table>
</body></html>
