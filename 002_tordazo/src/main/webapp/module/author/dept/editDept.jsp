<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty dform.dept_id ? '新增部门' : '修改部门'}</h3>
<form action="${ctx}/module/author/dept/saveDept.ehtm" method="post">
  <input type="hidden" name="dept_id" value="${dform.dept_id}"/>
  <input type="hidden" name="parent_id" value="${dform.parent_id}"/>
  名称 <input type="text" name="dept_name" value="${dform.dept_name}"/><br/>
  级别 <input type="text" name="dept_level" value="${dform.dept_level}"/><br/>
  类型 <input type="text" name="dept_type" value="${dform.dept_type}"/><br/>
  备注 <input type="text" name="remark" value="${dform.remark}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
