<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工作统计</h3>
<c:choose>
  <c:when test="${sessionScope.AgentType == 'group'}"><c:set var="w" value="${ctx}/module/mywork/group/groupWorkStat.ehtm"/><c:set var="t" value="${ctx}/module/mywork/group/groupTaskWorkStat.ehtm"/></c:when>
  <c:when test="${sessionScope.AgentType == 'all'}"><c:set var="w" value="${ctx}/module/mywork/manage/manageWorkStat.ehtm"/><c:set var="t" value="${ctx}/module/mywork/manage/manageTaskWorkStat.ehtm"/></c:when>
  <c:otherwise><c:set var="w" value="${ctx}/module/mywork/agent/agentWorkStat.ehtm"/><c:set var="t" value="${ctx}/module/mywork/agent/agentTaskWorkStat.ehtm"/></c:otherwise>
</c:choose>
<p>工作量：<a href="${w}?day=0">今天</a> <a href="${w}?day=1">昨天</a> <a href="${w}?day=2">本周</a> <a href="${w}?day=3">本月</a> <a href="${w}?day=4">本年</a></p>
<p>任务与客户：<a href="${t}?day=0">今天</a> <a href="${t}?day=1">昨天</a> <a href="${t}?day=2">本周</a> <a href="${t}?day=3">本月</a> <a href="${t}?day=4">本年</a></p>
<c:set var="d" value="${ctx}/module/mywork/agent"/><c:set var="u" value="usertype=${sessionScope.AgentType}"/>
<p>今天明细：<a href="${d}/calloutNumList.ehtm?day=0&state=0&${u}">外呼</a> <a href="${d}/callTaskSalesList.ehtm?day=0&state=1&${u}">任务销售外呼</a>
   <a href="${d}/taskClientList.ehtm?day=0&state=0&${u}">任务客户</a> <a href="${d}/taskAssignList.ehtm?day=0&state=0&${u}">任务</a>
   <a href="${d}/proClientList.ehtm?day=0&state=0&${u}">项目客户</a> <a href="${d}/workNewClientList.ehtm?day=0&${u}">新客户</a>
   <a href="${d}/workNewBusinessList.ehtm?day=0&${u}">新商机</a></p>
<c:if test="${sessionScope.AgentType == 'all'}"><p>项目：<a href="${ctx}/module/mywork/manage/manageProWorkStat.ehtm?day=0">今天</a> <a href="${ctx}/module/mywork/manage/manageProWorkStat.ehtm?day=3">本月</a></p></c:if>
</body></html>
