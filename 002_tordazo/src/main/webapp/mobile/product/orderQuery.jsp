<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单查询</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/product/orderQuery.ehtm" method="get">客户编号 <input type="text" name="cid" value="${cid}"/> 产品编号 <input type="text" name="pro_tid" value="${pro_tid}"/> 从 <input type="text" name="starttime" value="${starttime}"/> 至 <input type="text" name="endtime" value="${endtime}"/> <input type="submit" value="查询"/></form>
<p>${cname} ${pro_name}</p>
<table border="1">
  <tr><th>日期</th><th>单号</th><th>客户</th><th>金额</th></tr>
  <c:forEach items="${orderlist}" var="r">
  <tr><td>${r.rq}</td><td><a href="${ctx}/mobile/product/detail_order.ehtm?orderId=${r.djbh}">${r.djbh}</a></td><td>${r.cname}</td><td>${r.totalmoney}</td></tr>
  </c:forEach>
</table>
</body></html>
