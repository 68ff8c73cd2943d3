<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<form action="${ctx}/module/helpdoc/helptitle.ehtm" method="post"><input type="text" name="queryparam" value="${param.queryparam}"/> <input type="submit" value="查询"/></form>
<ul>
<c:forEach items="${list}" var="h"><li><a href="${ctx}/module/helpdoc/helpcontent.ehtm?appid=${h.app_id}" target="content">${h.help_title}</a></li></c:forEach>
</ul>
</body></html>
