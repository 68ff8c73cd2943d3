<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>导入监控</h3>
<form action="${ctx}/module/operations/statistics/importindex.ehtm" method="post">
批次编号 <input type="text" name="bid" value="${formBean.ipbatch}"/>
批次名称 <input type="text" name="bname" value="${containsMap.bname}"/>
<input type="submit" value="查询"/>
</form>
<table border="1">
<tr><th>导入客户</th><th>已使用</th><th>接通</th><th>订单</th><th>质检</th><th>质检有误</th><th>使用率(%)</th><th>接通率(%)</th><th>订单率(%)</th><th>质检有误率(%)</th><th>未使用</th><th>未接通</th><th>未下单</th></tr>
<tr><td>${formBean1.clienttotal}</td><td>${formBean1.usetotal}</td><td>${formBean1.answer_sum}</td><td>${formBean1.ordersum}</td><td>${formBean1.qualitysum}</td><td>${formBean1.qualityordersum}</td><td>${formBean1.answer_sumrate}</td><td>${formBean1.commagentsumrate}</td><td>${formBean1.ordersumrate}</td><td>${formBean1.upordersumrate}</td><td>${formBean1.nousesum}</td><td>${formBean1.noanswersum}</td><td>${formBean1.noordersum}</td></tr>
</table>
</body></html>
