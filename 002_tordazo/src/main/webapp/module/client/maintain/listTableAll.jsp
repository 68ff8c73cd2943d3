<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>关联查询电销工单（潜在客户）</h3>
<form action="${ctx}/module/client/maintain/listTableAll.ehtm" method="post">
  坐席编号 <input type="text" name="aid" value="${aid}"/> 坐席 <input type="text" name="aname" value="${aname}"/>
  首次呼叫 <input type="text" name="c_time" value="${param.c_time}" size="10"/> 至 <input type="text" name="c_time1" value="${c_time1}" size="10"/>
  导入任务 <input type="text" name="task_id" value="${task_id}" size="5"/> 批次 <input type="text" name="bid" value="${bid}" size="5"/>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/client/maintain/listTableAll.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="cid" title="编号"><a href="${ctx}/module/client/maintain/detail.ehtm?id=${row.cid}">${row.cid}</a></ec:column>
    <ec:column property="cname" title="姓名"/>
    <ec:column property="csex" title="性别"/>
    <ec:column property="telephone" title="手机"/>
    <ec:column property="assign_agent" title="负责人"/>
    <ec:column property="temp1" title="首次呼叫"/>
    <ec:column property="temp2" title="首次意向"/>
    <ec:column property="temp3" title="第二次呼叫"/>
    <ec:column property="highbp" title="成功呼叫时间"/>
    <ec:column property="lowbp" title="最近联系结果"/>
    <ec:column property="waistline" title="最近呼叫状态"/>
  </ec:row>
</ec:table>
</body></html>
