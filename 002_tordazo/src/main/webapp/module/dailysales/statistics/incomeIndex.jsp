<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>收入统计</h3>
<iframe src="${ctx}/module/dailysales/statistics/incomeTree.ehtm" width="100%" height="800"></iframe>
</body></html>
