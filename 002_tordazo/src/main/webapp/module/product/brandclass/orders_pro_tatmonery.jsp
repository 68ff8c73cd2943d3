<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>商品重复统计(按回款)</h3>
<form action="${ctx}/module/product/brandclass/orders_pro_tatmonery.ehtm" method="post">时间 <input type="text" name="start_time" value="${start_time}"/>-<input type="text" name="end_time" value="${end_time}"/> 分类编号 <input type="text" name="class_id" value="${class_id}"/> <input type="hidden" name="class_name" value="${class_name}"/><input type="submit" value="统计"/></form>
<table border="1"><tr><th>分类</th><th>商品</th><th>下单</th><th>出库</th><th>退货</th><th>签收</th><th>咨询</th><th>下单率</th><th>退货率</th><th>下单金额</th><th>退货金额</th><th>签收金额</th></tr>
<c:forEach items="${orders}" var="e"><c:forEach items="${e.value}" var="o"><tr><td>${o.pcls_name}</td><td>${o.pro_name}</td><td>${o.ynum}</td><td>${o.cynum}</td><td>${o.thnum}</td><td>${o.sunum}</td><td>${o.pnum}</td><td>${o.ynumscale}</td><td>${o.tnumscale}</td><td>${o.ordermoney}</td><td>${o.tordermonery}</td><td>${o.sordermonery}</td></tr></c:forEach></c:forEach>
</table>
</body></html>
