<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>健康计划模板</h3>
<p>类型: ${health[hgbean.type]} 录入: ${hgbean.user_id} ${hgbean.in_time}</p>
<p>${hgbean.content}</p>
<p><a href="${ctx}/module/client/program/healthPlan.ehtm">返回</a></p>
</body></html>
