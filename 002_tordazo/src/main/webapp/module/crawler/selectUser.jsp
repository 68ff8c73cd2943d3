<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>分配给坐席</h3>
<form action="${ctx}/module/crawler/saveUserCrawler.ehtm" method="post">
  <input type="hidden" name="checkLinkid" value="${linkid}"/>
  <ul>
  <c:forEach items="${items}" var="t">
    <li><c:choose><c:when test="${t.type == '1'}"><label><input type="radio" name="user_id" value="${t.id}"/>${t.name}</label></c:when>
        <c:otherwise><b>${t.name}</b></c:otherwise></c:choose></li>
  </c:forEach>
  </ul>
  <input type="submit" value="分配"/>
</form>
</body></html>
