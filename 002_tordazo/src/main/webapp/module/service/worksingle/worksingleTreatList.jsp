<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${workTile}</h3>
<form action="${ctx}/module/service/worksingle/listApproval.ehtm" method="post">
  <input type="hidden" name="type" value="${type}"/>
  类别 <select name="wcid"><option value=""></option><c:forEach items="${workCateMap}" var="t"><option value="${t.key}" ${t.key == param.wcid ? 'selected' : ''}>${t.value}</option></c:forEach></select>
  状态 <select name="wstate"><option value=""></option><c:forEach items="${stateMap}" var="t"><option value="${t.key}" ${t.key == param.wstate ? 'selected' : ''}>${t.value}</option></c:forEach></select>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/service/worksingle/listApproval.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="wjid" title="单号"/>
    <ec:column property="wcName" title="类别"/>
    <ec:column property="empid" title="受理人"/>
    <ec:column property="wdate" title="时间"/>
    <ec:column property="wstate" title="状态">${stateMap[row.wstate]}${empty stateMap[row.wstate] ? row.wstate : ''}</ec:column>
    <ec:column property="id" title="操作">
      <a href="${ctx}/module/service/worksingle/details.ehtm?id=${row.wcid}&amp;wjid=${row.wjid}&amp;type=details">详情</a>
      <a href="${ctx}/module/service/worksingle/gotoOption.ehtm?id=${row.wcid}&amp;wjid=${row.wjid}&amp;type=${type}&amp;wstate=${row.wstate}">审批</a>
      <a href="${ctx}/module/service/worksingle/edit.ehtm?type=del&amp;wcId=${row.wcid}&amp;wjid=${row.wjid}&amp;wcTable=${row.wcid == '2' ? 'wst_askorder' : 'wst_complaint'}">删除</a>
      <a href="${ctx}/module/service/worksingle/playRecord.ehtm?wcid=${row.wcid}&amp;wjid=${row.wjid}">录音</a>
      <a href="${ctx}/module/service/worksingle/gotoTalkBack.ehtm?id=${row.wcid}&amp;wjid=${row.wjid}">回访</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
