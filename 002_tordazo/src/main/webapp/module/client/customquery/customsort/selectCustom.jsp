<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择客户来源</h3>
<h4>查询</h4>
<ul><c:forEach items="${QBtree}" var="t"><li>${t.name}: <c:forEach items="${QBname}" var="q"><c:if test="${q.type_id == t.id}">${q.name} (${q.id}) </c:if></c:forEach></li></c:forEach></ul>
<h4>客户分组</h4>
<ul><c:forEach items="${customtree}" var="t"><li>${t.id} ${t.name}</li></c:forEach></ul>
<p>类别 ${type} 标记 ${sign}</p>
</body></html>
