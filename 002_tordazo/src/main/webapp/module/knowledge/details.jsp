<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${headstr}</h3>
<p>${titleName} 录入: ${wempid} ${wdate} 时间: ${curDateTime}</p>
<table border="1">
<c:forEach items="${chNameMap}" var="e"><tr><th>${e.value}</th><td>${htmlFormMap[e.key]}${customMap[e.key]}</td></tr></c:forEach>
</table>
${tableHtmlStr}
</body></html>
