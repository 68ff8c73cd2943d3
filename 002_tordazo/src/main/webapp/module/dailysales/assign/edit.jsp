<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户分配</h3>
<c:set var="ds" value="${ctx}/module/dailysales"/>
<p>${assignName}</p>
<ol>
  <li><a href="${ds}/assignQueryList.ehtm?assignType=${assignType}&bid=${bid}&cid=${cid}">待分配客户</a></li>
  <li><a href="${ds}/agentChoice.ehtm?st_tdid=${sessionScope.userinfo.dept_id}">选择坐席</a></li>
  <li><a href="${ds}/assignAgentQuery.ehtm">已选坐席与分配方式</a></li>
</ol>
</body></html>
