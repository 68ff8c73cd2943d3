<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户账龄</h3>
<iframe src="${ctx}/module/dailysales/statistics/cPeriodTree.ehtm" width="100%" height="800"></iframe>
</body></html>
