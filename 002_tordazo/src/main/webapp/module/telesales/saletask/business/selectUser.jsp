<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>分配商机</h3>
<form action="${ctx}/module/telesales/saletask/business/saveUserChance.ehtm" method="post">
  <input type="hidden" name="cid" value="${cid}"/>
  <ul>
  <c:forEach items="${items}" var="n">
    <li><c:choose>
      <c:when test="${n.type == '1'}"><label><input type="radio" name="users_id" value="${n.id}"/> ${n.name}</label></c:when>
      <c:otherwise><b>${n.name}</b></c:otherwise>
    </c:choose></li>
  </c:forEach>
  </ul>
  <input type="submit" value="分配"/>
</form>
</body></html>
