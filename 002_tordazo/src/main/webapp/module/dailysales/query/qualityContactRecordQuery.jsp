<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>质检联系记录</h3>
<form action="${ctx}/module/dailysales/query/qualityContactRecordQuery.ehtm" method="post">
客户 <input type="text" name="cname" value="${param.cname}"/>
记录 <input type="text" name="crecordlog" value="${param.crecordlog}"/>
astate <select name="astate"><option value="">全部</option><c:forEach items="${astateMap}" var="o"><option value="${o.astate}" ${o.astate == param.astate ? 'selected' : ''}>${o.dptName}</option></c:forEach></select>
cstate2 <select name="cstate2"><option value="">全部</option><c:forEach items="${cstateMap}" var="o"><option value="${o.astate}" ${o.astate == param.cstate2 ? 'selected' : ''}>${o.dptName}</option></c:forEach></select>
坐席编号 <input type="text" name="aid" value="${param.aid}"/>
电话 <input type="text" name="telephone" value="${param.telephone}"/>
从 <input type="text" name="startdate" value="${param.startdate}"/>
到 <input type="text" name="enddate" value="${param.enddate}"/>
<input type="submit" value="查询"/>
</form>
<p>至少填一个条件（今天 ${curDate}）</p>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/query/qualityContactRecordQuery.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cname" title="客户"/>
    <ec:column property="telephone" title="电话"/>
    <ec:column property="aname" title="坐席"/>
    <ec:column property="astate" title="坐席状态"/>
    <ec:column property="cstate1" title="客户状态"/>
    <ec:column property="cstate2" title="跟踪意向"/>
    <ec:column property="calltime" title="时间"/>
    <ec:column property="qualitytype" title="质检">${row.qualitytype == '2' ? '有误' : row.qualitytype == '3' ? '无误' : row.qualitytype == '4' ? '已投诉' : '未质检'}</ec:column>
    <ec:column property="tclid" title="操作"><a href="${ctx}/module/dailysales/query/indexQuality.ehtm?clientid=${row.cid}&tclid=${row.tclid}&typeFlag=${row.qualitytype}">质检</a> <a href="${ctx}/module/dailysales/query/viewQuality.ehtm?clientid=${row.cid}&tclid=${row.tclid}">查看</a> <a href="${ctx}/module/dailysales/query/indexQualityComplain.ehtm?tclid=${row.tclid}">投诉</a> <a href="${ctx}/module/dailysales/query/qualityOld.ehtm?tclid=${row.tclid}">质检单</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
