<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>权限预览</h3>
<form action="${ctx}/module/author/author/preview.ehtm" method="post">
  用户 <select name="user_id"><option value=""></option>
    <c:forEach items="${user_list}" var="u"><option value="${u.user_id}" ${u.user_id == dform.user_id ? 'selected' : ''}>${u.user_name} ${u.real_name}</option></c:forEach></select>
  业务 <select name="operation_id"><option value=""></option>
    <c:forEach items="${o_list}" var="o"><option value="${o.id}" ${o.id == dform.operation_id ? 'selected' : ''}>${o.name}</option></c:forEach></select>
  <input type="submit" value="预览"/>
</form>
<p>角色：<c:forEach items="${role_list}" var="r">${r.role_name} </c:forEach> ${isoc}</p>
<c:if test="${not empty roles && not empty dform.operation_id}">
<iframe src="${ctx}/module/author/author/preview_list.ehtm?role_id=${roles}" width="95%" height="600"></iframe>
</c:if>
</body></html>
