<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>通知</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p><a href="${ctx}/mobile/client/addNotify.ehtm">发通知</a></p>
<table border="1">
  <tr><th>时间</th><th>发送人</th><th>标题</th><th>操作</th></tr>
  <c:forEach items="${notifylist}" var="r">
  <tr><td>${r.notifySendTime}</td><td>${r.real_name}</td><td>${r.notifyTitle}</td><td><a href="${ctx}/mobile/client/updateNotifyFlag.ehtm?nid=${r.notifyID}">已读</a></td></tr>
  </c:forEach>
</table>
</body></html>
