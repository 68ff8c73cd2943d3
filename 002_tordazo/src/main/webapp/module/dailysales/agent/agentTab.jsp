<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>我的客户</h3>
<c:set var="ag" value="${ctx}/module/dailysales/agent/assignAgentList.ehtm"/>
<p><a href="${ag}?flag=${flag}&sign=1">${title1}</a> <a href="${ag}?flag=${flag}&sign=2">${title2}</a>
   <a href="${ag}?flag=${flag}&sign=3">${title3}</a> <a href="${ag}?flag=${flag}&sign=4">${title4}</a>
   <a href="${ag}?flag=${flag}&sign=5">${title5}</a> <a href="${ag}?flag=5">部门客户</a></p>
<c:if test="${not empty addtitle}"><p>${addtitle}</p></c:if>
<p><a href="${ctx}/module/dailysales/agentLeft.ehtm?flag=${flag}">分类</a></p>
</body></html>
