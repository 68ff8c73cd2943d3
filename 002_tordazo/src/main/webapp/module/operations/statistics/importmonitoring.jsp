<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>导入监控</h3>
<form action="${ctx}/module/operations/statistics/importmonitoring.ehtm" method="post">
批次编号 <input type="text" name="ipbatch" value="${param.ipbatch}"/>
<input type="submit" value="查询"/>
</form>
<table border="1">
<tr><th>导入客户</th><th>已使用</th><th>接通</th><th>订单</th><th>质检</th><th>质检有误</th><th>使用率(%)</th><th>接通率(%)</th><th>订单率(%)</th><th>质检有误率(%)</th><th>未使用</th><th>未接通</th><th>未下单</th></tr>
<tr><td>${formBean.clienttotal}</td><td>${formBean.usetotal}</td><td>${formBean.answer_sum}</td><td>${formBean.ordersum}</td><td>${formBean.qualitysum}</td><td>${formBean.qualityordersum}</td><td>${formBean.answer_sumrate}</td><td>${formBean.commagentsumrate}</td><td>${formBean.ordersumrate}</td><td>${formBean.upordersumrate}</td><td>${formBean.nousesum}</td><td>${formBean.noanswersum}</td><td>${formBean.noordersum}</td></tr>
</table>
</body></html>
