<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<select name="cstate"><option value="">--客户状态--</option>
<c:forEach items="${sessionScope.clientStateSession}" var="s"><option value="${s.key}">${s.value}</option></c:forEach>
</select>
</body></html>
