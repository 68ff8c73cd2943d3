<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>财务</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<table border="1">
  <tr><th>时间</th><th>订单</th><th>客户</th><th>金额</th><th>录入</th></tr>
  <c:forEach items="${flist}" var="r">
  <tr><td>${r.rec_time}</td><td>${r.service_id}</td><td>${r.customer_name}</td><td>${r.money_num}</td><td>${r.create_user}</td></tr>
  </c:forEach>
</table>
</body></html>
