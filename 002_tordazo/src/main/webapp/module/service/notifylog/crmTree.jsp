<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<ul><c:forEach items="${crmlist}" var="c"><li><a href="${c.crmurl}" target="_blank">${c.crmname}</a></li></c:forEach></ul>
</body></html>
