<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择部门和人员</h3>
<ul>
  <c:forEach items="${items}" var="t"><li>${t.type == '1' ? '人员' : '部门'} ${t.id} ${t.name} (上级 ${t.pid})</li></c:forEach>
</ul>
</body></html>
