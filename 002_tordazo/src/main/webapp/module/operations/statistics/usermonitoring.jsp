<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>今日用户监控</h3>
<p>${nowtime}</p>
<table border="1">
<tr><th>已使用</th><th>接通</th><th>订单</th><th>质检</th><th>质检有误</th><th>接通率(%)</th><th>订单率(%)</th><th>质检有误率(%)</th><th>未接通</th><th>未下单</th></tr>
<tr><td>${formBean.usetotal}</td><td>${formBean.answer_sum}</td><td>${formBean.ordersum}</td><td>${formBean.qualitysum}</td><td>${formBean.qualityordersum}</td><td>${formBean.commagentsumrate}</td><td>${formBean.ordersumrate}</td><td>${formBean.upordersumrate}</td><td>${formBean.noanswersum}</td><td>${formBean.noordersum}</td></tr>
</table>
</body></html>
