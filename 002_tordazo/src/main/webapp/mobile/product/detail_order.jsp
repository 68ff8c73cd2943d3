<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p>订单 ${obean.djbh} 客户 ${obean.cname} 日期 ${obean.rq} 金额 ${obean.totalmoney} 实收 ${obean.factincome}</p>
<table border="1">
  <tr><th>产品</th><th>数量</th><th>单价</th></tr>
  <c:forEach items="${morelist}" var="r">
  <tr><td>${r.spid}</td><td>${r.shl}</td><td>${r.dj}</td></tr>
  </c:forEach>
</table>
<p><a href="${ctx}/mobile/product/addFinancial.ehtm?service_type=2&service_id=${obean.djbh}&customer_id=${obean.cid}">收款</a></p>
</body></html>
