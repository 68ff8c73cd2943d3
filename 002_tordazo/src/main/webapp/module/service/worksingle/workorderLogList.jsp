<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单日志</h3>
<form action="${ctx}/module/service/worksingle/getWorkorderLogList.ehtm" method="post">
  电话 <input type="text" name="telno" value="${param.telno}"/> 工号 <input type="text" name="empid" value="${param.empid}"/>
  时间 <input type="text" name="stime" value="${param.stime}"/> 至 <input type="text" name="etime" value="${param.etime}"/> <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/service/worksingle/getWorkorderLogList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="logid" title="编号"/>
    <ec:column property="workordertypename" title="类别"/>
    <ec:column property="workername" title="客服"/>
    <ec:column property="worktelephone" title="电话"/>
    <ec:column property="workdatetime" title="时间"/>
    <ec:column property="workremark" title="内容"><a href="${ctx}/module/service/worksingle/viewWorklog.ehtm?logId=${row.logid}">${row.workremark}</a></ec:column>
  </ec:row>
</ec:table>
</body></html>
