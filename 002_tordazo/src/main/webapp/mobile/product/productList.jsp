<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/product/productList.ehtm" method="get">产品 <input type="text" name="pid" value="${pid}"/> <input type="submit" value="查询"/></form>
<table border="1">
  <tr><th>产品</th><th>编号</th><th>价格</th><th>销量</th><th>操作</th></tr>
  <c:forEach items="${prolist}" var="r">
  <tr><td><a href="${ctx}/mobile/product/productIndex.ehtm?pro_tid=${r.pro_tid}">${r.pro_name}</a></td><td>${r.pro_no}</td><td>${r.pri_market}</td><td>${r.shl}</td><td><a href="${ctx}/mobile/product/detail_bj.ehtm?pro_tid=${r.pro_tid}">加入报价</a></td></tr>
  </c:forEach>
</table>
</body></html>
