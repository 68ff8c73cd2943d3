<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工作</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<ul>
<li><a href="${ctx}/mobile/client/registList.ehtm">签到</a> ${n1}</li>
<li><a href="${ctx}/mobile/client/notifyList.ehtm?notitag=0">未读通知</a> ${n2}</li>
<li><a href="${ctx}/mobile/client/beizuList.ehtm">备注</a> ${n3}</li>
<li><a href="${ctx}/mobile/commun/list_friend.ehtm">同事圈</a></li>
</ul>
</body></html>
