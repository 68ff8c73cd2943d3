<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户信息 (${wxaccount})</h3>
<table border="1"><c:forEach items="${sessionScope.clientQueryCustomMap}" var="f"><tr><th>${f.value}</th><td>${f.key}</td></tr></c:forEach></table>
<p><a href="${ctx}/weixin/selectClient.ehtm?wxaccount=${wxaccount}">查找客户</a></p>
</body></html>
