<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${deptNote.note_title}</h3>
<p>类型 ${deptNote.note_type_name}　接收部门 ${deptNote.receive_dept_name}　生效 ${deptNote.indate_start} 至 ${deptNote.indate_end}</p>
<p>${deptNote.note_content}</p>
<p>备注 ${deptNote.note_remark}　发布者 ${deptNote.publisher}　${deptNote.publish_datetime}</p>
<p><a href="${ctx}/module/service/worktable/listDeptNotes.ehtm">返回</a></p>
</body></html>
