<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>统计</h3>
<p><a href="${ctx}/module/dailysales/statistics/allstatistics.ehtm">营业统计</a> | <a href="${ctx}/module/dailysales/statistics/daystatistics.ehtm">日统计</a> | <a href="${ctx}/module/dailysales/statistics/owstatics.ehtm">工单统计</a> | <a href="${ctx}/module/dailysales/statistics/salejob.ehtm">作业监控</a> | <a href="${ctx}/module/dailysales/statistics/cPeriodIndex.ehtm">客户账龄</a> | <a href="${ctx}/module/dailysales/statistics/incomeIndex.ehtm">收入统计</a> | <a href="${ctx}/module/dailysales/statistics/callrecordTree.ehtm">联系记录</a> | <a href="${ctx}/module/dailysales/statistics/conTypeTree.ehtm">联系方式</a> | <a href="${ctx}/module/dailysales/statistics/cStateTree.ehtm">客户状态</a> | <a href="${ctx}/module/dailysales/statistics/cAskorderTree.ehtm">询单统计</a> | <a href="${ctx}/module/dailysales/statistics/salesIncomeIndex.ehtm">销售收入</a> | <a href="${ctx}/module/dailysales/statistics/serviceIncomeTree.ehtm">服务收入</a></p>
<p>当前：${tab}</p>
</body></html>
