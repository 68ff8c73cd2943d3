<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单商品分类统计(按下单)</h3>
<form action="${ctx}/module/product/brandclass/orders_tatics.ehtm" method="post">时间 <input type="text" name="start_time" value="${start_time}"/>-<input type="text" name="end_time" value="${end_time}"/> 分类编号 <input type="text" name="class_id" value="${class_id}"/> <input type="hidden" name="class_name" value="${class_name}"/><input type="submit" value="统计"/></form>
<table border="1"><tr><th>分类</th><th>下单</th><th>出库</th><th>退货</th><th>签收</th><th>咨询</th><th>下单率</th><th>退货率</th></tr>
<c:forEach items="${orders}" var="o"><tr><td>${o.pcls_name}</td><td>${o.ynum}</td><td>${o.cynum}</td><td>${o.thnum}</td><td>${o.sunum}</td><td>${o.pnum}</td><td>${o.ynumscale}</td><td>${o.tnumscale}</td></tr></c:forEach>
</table>
</body></html>
