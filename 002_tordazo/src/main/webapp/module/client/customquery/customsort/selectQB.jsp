<%@ include file="/commons/taglibs.jsp"%>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><body>
<h3>选用查询</h3>
<c:forEach items="${QBtree}" var="t">
  <h4>${t.name}</h4>
  <c:forEach items="${QBname}" var="q"><c:if test="${q.type_id == t.id}">
  <form action="${ctx}/module/client/customquery/customsort/save.ehtm" method="post">
    <input type="hidden" name="type_id" value="${param.type_id}"/><input type="hidden" name="permissions" value="${param.permissions}"/>
    <input type="hidden" name="qb_id" value="${q.id}"/><input type="hidden" name="qbname" value="${q.name}"/>
    <input type="hidden" name="qb_sql" value="${fn:escapeXml(q.qsql)}"/>
    <input type="hidden" name="qdate" value="<%= new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) %>"/>
    ${q.name}: 分组名称 <input type="text" name="name" value="${q.name}"/> <input type="submit" value="添加到分组"/>
  </form>
  </c:if></c:forEach>
</c:forEach>
</body></html>
