<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户状态</h3>
<c:if test="${not empty suc}"><p>${suc}</p></c:if>
<form action="${ctx}/module/author/author/clientstateUpdate.ehtm" method="post">
<c:forEach items="${statelist}" var="s">
  状态 ${s.value} <input type="text" name="clientstate${s.value + 1}" value="${s.name}"/><br/>
</c:forEach>
  <input type="submit" value="保存"/>
</form>
</body></html>
