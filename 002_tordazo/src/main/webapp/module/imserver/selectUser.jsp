<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>部门和人员</h3>
<ul><c:forEach items="${items}" var="t"><li>${t.type == '1' ? '人员' : '部门'} ${t.id} ${t.name}</li></c:forEach></ul>
</body></html>
