<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${workTile}：${wSBean.wcName} ${statBean.wjid}</h3>
${workRecordHtml}
${workZbInfoHtml}
<form action="${ctx}/module/service/worksingle/workOption.ehtm" method="post">
  <input type="hidden" name="wcId" value="${wSBean.wcId}"/><input type="hidden" name="wjId" value="${statBean.wjid}"/>
  <input type="hidden" name="statid" value="${statBean.statid}"/><input type="hidden" name="typeStr" value="${typeStr}"/>
  处理结果 <select name="wstate"><c:forEach items="${stateMap}" var="s"><option value="${s.key}">${s.value}</option></c:forEach><option value="3">已审核</option></select>
  转办部门 <select name="zbdeptid"><option value=""></option><c:forEach items="${deptList}" var="d"><option value="${d.dept_id}">${d.dept_name}</option></c:forEach></select>
  时限 <input type="text" name="wf_app_tostepvalidity" value="${curDate}"/><br/>
  意见 <textarea name="zbremark" rows="3" cols="60"></textarea><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
