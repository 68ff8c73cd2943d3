<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>健康计划</h3>
<p>客户 ${formBean.cid} 专家 ${formBean.exp_id} 录入 ${formBean.user_id} ${formBean.in_time}</p>
<p>${formBean.content}</p>
<c:if test="${not empty formBean.oldid}"><p><a href="${ctx}/module/client/program/info.ehtm?id=${formBean.id}&oldid=${formBean.oldid}">与上次计划对比</a></p></c:if>
</body></html>
