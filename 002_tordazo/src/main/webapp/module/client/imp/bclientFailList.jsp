<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>批次 ${param.bid} 与已有客户重复的号码</h3>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/imp/${urlAddress}" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"/>
    <ec:column property="cname" title="导入姓名"/>
    <ec:column property="telephone" title="手机"/>
    <ec:column property="client_name" title="已有客户"/>
  </ec:row>
</ec:table>
<p><a href="${ctx}/module/client/imp/batch_index.ehtm">导入批次</a></p>
</body></html>
