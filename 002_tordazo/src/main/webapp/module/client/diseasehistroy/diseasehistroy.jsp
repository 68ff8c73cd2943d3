<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>病史</h3>
<p>客户 ${sessionScope.clientid}</p>
<p><a href="${ctx}/module/client/diseasehistroy/detaillist.ehtm">近期病史</a> <a href="${ctx}/module/client/diseasehistroy/infoEdit.ehtm">录入病史</a> <a href="${ctx}/module/client/diseasehistroy/detail.ehtm">最近一次</a> <a href="${ctx}/module/client/diseasehistroy/infoQuery.ehtm">查询</a></p>
</body></html>
