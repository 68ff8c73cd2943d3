<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>报价</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/client/probjList.ehtm" method="get"><input type="hidden" name="cid" value="${cid}"/>客户 <input type="text" name="cname" value="${cname}"/> 人员 <input type="text" name="real_name" value="${real_name}"/> <input type="submit" value="查询"/></form>
<table border="1">
  <tr><th>时间</th><th>客户</th><th>人员</th><th>金额</th><th>状态</th><th>操作</th></tr>
  <c:forEach items="${probjlist}" var="r">
  <tr><td>${r.create_time}</td><td>${r.cname}</td><td>${r.uname}</td><td>${r.bj_zje}</td><td>${r.pay_state}</td><td><a href="${ctx}/mobile/client/probjList.ehtm?sid=${r.sid}">详细</a></td></tr>
  </c:forEach>
</table>
<c:if test="${not empty sid}"><table border="1">
  <tr><th>产品</th><th>数量</th><th>单价</th></tr>
  <c:forEach items="${morelist}" var="r"><tr><td>${r.pro_name}</td><td>${r.count}</td><td>${r.pro_price}</td></tr></c:forEach>
</table></c:if>
</body></html>
