<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>部门公告</h3>
<form action="${ctx}/module/service/worktable/saveDeptNote.ehtm" method="post">
  <input type="hidden" name="dp_id" value="${deptNote.dp_id}"/>
  标题 <input type="text" name="note_title" value="${deptNote.note_title}"/><br/>
  类型 <select name="note_type"><c:forEach items="${deptNoteTypeMap}" var="t"><option value="${t.key}" ${t.key == deptNote.note_type ? 'selected' : ''}>${t.value}</option></c:forEach></select><br/>
  接收部门编号 <input type="text" name="receive_dept_id" value="${deptNote.receive_dept_id}"/><br/>
  生效日期 <input type="text" name="indate_start" value="${deptNote.indate_start}"/> 至 <input type="text" name="indate_end" value="${deptNote.indate_end}"/> (yyyy-MM-dd)<br/>
  内容 <textarea name="note_content" rows="6" cols="60">${deptNote.note_content}</textarea><br/>
  备注 <input type="text" name="note_remark" value="${deptNote.note_remark}"/><br/>
  发布者 <input type="text" name="publisher" value="${deptNote.publisher}"/>
  发布日期 <input type="text" name="publish_datetime" value="${deptNote.publish_datetime}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
