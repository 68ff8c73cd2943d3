<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>服务收入</h3>
<p><a href="${ctx}/module/zworkorder/serviceIncomeTree.ehtm">按部门和坐席</a></p>
</body></html>
