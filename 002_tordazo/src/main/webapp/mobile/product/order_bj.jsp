<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>报价单转订单</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p>客户 ${zsbean.cname} ${zsbean.theircompany} 报价单 ${zsbean.sid} 数量 ${zsbean.bj_count} 金额 ${zsbean.bj_zje}</p>
<table border="1">
  <tr><th>产品</th><th>数量</th><th>单价</th></tr>
  <c:forEach items="${morelist}" var="r">
  <tr><td>${r.pro_name}</td><td>${r.count}</td><td>${r.pro_price}</td></tr>
  </c:forEach>
</table>
<p><a href="${ctx}/mobile/product/productList.ehtm">继续选产品</a></p>
<form action="${ctx}/module/service/order/saveMoOrder.ehtm" method="post"><input type="hidden" name="cid" value="${zsbean.cid}"/><input type="hidden" name="istemp" value="1"/><input type="hidden" name="pro_tid" value=""/><input type="submit" value="转订单"/></form>
</body></html>
