<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>作业监控</h3>
<form action="${ctx}/module/dailysales/statistics/salejob.ehtm" method="post">
从 <input type="text" name="stattime" value="${formBean.stattime}"/>
到 <input type="text" name="endtime" value="${formBean.endtime}"/>
<input type="submit" value="查询"/>
</form>
<table border="1">
<tr><th>导入客户数</th><th>使用客户数</th><th>接通数</th><th>订单数</th><th>订单率(%)</th><th>坐席数</th></tr>
<tr><td>${formBean1.clienttotal}</td><td>${formBean1.usetotal}</td><td>${formBean1.answer_sum}</td><td>${formBean1.ordersum}</td><td>${formBean1.ordersumrate}</td><td>${formBean1.sumuser}</td></tr>
</table>
</body></html>
