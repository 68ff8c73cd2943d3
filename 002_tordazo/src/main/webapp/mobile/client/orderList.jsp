<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/client/orderList.ehtm" method="get"><input type="hidden" name="cid" value="${cid}"/>客户 <input type="text" name="cname" value="${cname}"/> 人员 <input type="text" name="real_name" value="${real_name}"/> <input type="submit" value="查询"/></form>
<table border="1">
  <tr><th>日期</th><th>单号</th><th>客户</th><th>人员</th><th>金额</th><th>实收</th><th>操作</th></tr>
  <c:forEach items="${orderlist}" var="r">
  <tr><td>${r.rq}</td><td>${r.djbh}</td><td>${r.cname}</td><td>${r.create_user}</td><td>${r.totalmoney}</td><td>${r.factincome}</td><td><a href="${ctx}/mobile/product/detail_order.ehtm?orderId=${r.djbh}">详细</a></td></tr>
  </c:forEach>
</table>
</body></html>
