<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>电话修改记录</h3>
<form action="${ctx}/module/author/agent/findLogPhone.ehtm" method="post">修改人 <input type="text" name="editperson" value="${dform.editperson}"/> <input type="submit" value="查询"/></form>
<ec:table items="clist" var="row" action="${ctx}/module/author/agent/findLogPhone.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="editperson" title="修改人"/>
    <ec:column property="be_phone" title="原电话"/>
    <ec:column property="now_phone" title="新电话"/>
    <ec:column property="edittime" title="时间"/>
  </ec:row>
</ec:table>
</body></html>
