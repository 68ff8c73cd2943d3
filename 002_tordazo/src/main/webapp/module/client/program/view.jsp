<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>健康计划</h3>
<p>客户 ${sessionScope.clientid} 专家 ${sessionScope.exp_id} 预约单 ${sessionScope.border_id}</p>
<p><a href="${ctx}/module/client/program/infoEdit.ehtm?type=1">制定健康计划</a> <a href="${ctx}/module/client/program/program.ehtm">健康计划历史</a> <a href="${ctx}/module/client/program/infoQuery.ehtm">健康计划查询</a></p>
</body></html>
