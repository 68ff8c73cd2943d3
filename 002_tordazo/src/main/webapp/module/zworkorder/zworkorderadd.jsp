<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新建工单</h3>
<form action="${ctx}/module/zworkorder/edit.ehtm?type=add" method="post">
<%@ include file="form_part.jspf"%>
  转办 <input type="checkbox" name="zbstat" value="1"/> 部门 <select name="zbdeptid"><c:forEach items="${deptList}" var="d"><option value="${d.dept_id}">${d.dept_name}</option></c:forEach></select>
  时限 <input type="text" name="zblimtime"/> 说明 <input type="text" name="zbcontext"/><br/>
  回访 <input type="checkbox" name="hfstat" value="1"/> 部门 <select name="hfdeptid"><c:forEach items="${deptList}" var="d"><option value="${d.dept_id}">${d.dept_name}</option></c:forEach></select>
  时限 <input type="text" name="hflimtime"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
