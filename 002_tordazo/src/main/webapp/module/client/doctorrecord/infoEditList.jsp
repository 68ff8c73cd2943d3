<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${titlename}</h3>
<p><a href="${ctx}/module/client/doctorrecord/infoEditList.ehtm?flag=1">放射检查</a> <a href="${ctx}/module/client/doctorrecord/infoEditList.ehtm?flag=2">功能检查</a> <a href="${ctx}/module/client/doctorrecord/infoEditList.ehtm?flag=3">超声项目</a> <a href="${ctx}/module/client/doctorrecord/infoEditList.ehtm?flag=4">诊断</a></p>
<c:if test="${flag == '1'}"><c:set var="edit" value="infoEditref"/></c:if>
<c:if test="${flag == '2'}"><c:set var="edit" value="infoEditfun"/></c:if>
<c:if test="${flag == '3'}"><c:set var="edit" value="infoEditult"/></c:if>
<c:if test="${flag == '4'}"><c:set var="edit" value="infoEditdia"/></c:if>
<p><a href="${ctx}/module/client/doctorrecord/${edit}.ehtm">新增模板</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/doctorrecord/infoEditList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="i_id" title="项目">${reflection[row.i_id]}${function[row.i_id]}${ultrasonic[row.i_id]}${diagnose[row.i_id]}</ec:column>
    <ec:column property="content" title="内容"/>
    <ec:column property="user_id" title="录入"/>
    <ec:column property="in_time" title="时间"/>
    <ec:column property="id" title="操作"><a href="${ctx}/module/client/doctorrecord/detailinfoEdit.ehtm?id=${row.id}&type=${row.type}">详细</a> <a href="${ctx}/module/client/doctorrecord/${edit}.ehtm?id=${row.id}">修改</a> <a href="${ctx}/module/client/doctorrecord/delinfoEdit.ehtm?id=${row.id}&type=${row.type}">删除</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
