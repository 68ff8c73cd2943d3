<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>就诊记录查询</h3>
<form action="${ctx}/module/client/doctorrecord/query.ehtm" method="post">
客户编号 <input type="text" name="cid" value="${cid}"/>
性别 <input type="text" name="csex" value="${formBean.csex}"/>
就诊日期从 <input type="text" name="starttime" value="${formBean.starttime}"/>
至 <input type="text" name="endtime" value="${formBean.endtime}"/>
<input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/doctorrecord/query.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="客户编号"/>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="csex" title="性别"/>
    <ec:column property="hospital_doctor" title="医院"/>
    <ec:column property="physician" title="医生"/>
    <ec:column property="physician_time" title="就诊日期"/>
    <ec:column property="id" title="操作"><a href="${ctx}/module/client/doctorrecord/infoDetail.ehtm?id=${row.id}">详细</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
