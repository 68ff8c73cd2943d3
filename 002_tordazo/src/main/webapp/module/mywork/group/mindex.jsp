<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>组工作统计</h3>
<p><a href="${ctx}/module/mywork/group/groupIndex.ehtm?groupid=${groupid}">本组</a></p>
<ul><c:forEach items="${userList}" var="u"><li><a href="${ctx}/module/mywork/agent/agentIndex.ehtm?agentid=${u.user_id}">${u.real_name}</a></li></c:forEach></ul>
</body></html>
