<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>用户角色</h3>
<c:if test="${not empty message}"><p>${message}</p></c:if>
<form action="${ctx}/module/author/deptuser/saveRole.ehtm" method="post" onsubmit="return joinRoles(this)">
  <c:set var="roleUser" value="${sessionScope.user_id}"/><%@ include file="roles.jspf"%><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
