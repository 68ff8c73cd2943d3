<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>批次 ${param.bid} 客户归属地</h3>
<p><a href="${ctx}/module/phonearea/batchStatistics.ehtm">返回</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/phonearea/bclientList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="客户编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="telephone" title="手机"/>
    <ec:column property="phonearea" title="归属地"/>
    <ec:column property="phonet" title="类型"/>
  </ec:row>
</ec:table>
</body></html>
