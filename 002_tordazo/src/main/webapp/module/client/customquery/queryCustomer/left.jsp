<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户分组</h3>
<ul>
<c:forEach items="${tree}" var="t">
  <li>${t.name} <a href="${ctx}/module/client/customquery/queryCustomer/statistics.ehtm?id=${t.id}&name=${t.name}">统计</a>
    <ul><c:forEach items="${name}" var="n"><c:if test="${n.type_id == t.id}">
      <li><a href="${ctx}/module/client/customquery/queryCustomer/list.ehtm?id=${n.id}&title=${n.name}">${n.name}</a></li>
    </c:if></c:forEach></ul></li>
</c:forEach>
</ul>
</body></html>
