<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>发通知</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/client/saveNotifyFlag.ehtm" method="post">
标题 <input type="text" name="notifyTitle"/><br/>
内容 <textarea name="notifyContent" rows="3" cols="40"></textarea><br/>
<c:forEach items="${userBeanList}" var="u"><label><input type="checkbox" name="toWhoCbx" value="${u.user_name}"/>${u.real_name}</label> </c:forEach><br/>
收件人 <input type="text" name="toWho"/><br/>
<input type="submit" value="发送"/>
</form>
</body></html>
