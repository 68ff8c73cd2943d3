<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>部门 ${sessionScope.dept_id}</h3>
<c:if test="${sign == '0'}"><p>已保存</p></c:if>
<c:choose>
<c:when test="${empty sessionScope.dept_id}"><p>请先在部门与用户中选择一个部门</p></c:when>
<c:otherwise><p>
  <a href="${ctx}/module/author/dept/editDept.ehtm">修改部门</a>
  <a href="${ctx}/module/author/dept/addDept.ehtm">新增下级部门</a>
  <a href="${ctx}/module/author/dept/deleteDept.ehtm" onclick="return confirm('删除本部门？')">删除部门</a>
</p></c:otherwise>
</c:choose>
</body></html>
