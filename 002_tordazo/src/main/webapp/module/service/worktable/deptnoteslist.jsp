<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>部门公告</h3>
<form action="${ctx}/module/service/worktable/listDeptNotes.ehtm" method="post">
  发布日期 <input type="text" name="publish_datetime" value="${deptNote.publish_datetime}"/> 至 <input type="text" name="publish_datetime_e" value="${deptNote.publish_datetime_e}"/>
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/service/worktable/newDeptNote.ehtm">新增</a></p>
<ec:table items="deptNoteList" var="row" action="${ctx}/module/service/worktable/listDeptNotes.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="note_title" title="标题"/>
    <ec:column property="indate_start" title="生效日期起"/>
    <ec:column property="indate_end" title="生效日期止"/>
    <ec:column property="publisher" title="发布者"/>
    <ec:column property="publish_datetime" title="发布日期"/>
    <ec:column property="dp_id" title="操作">
      <a href="${ctx}/module/service/worktable/viewDeptNote.ehtm?dp_id=${row.dp_id}">查看</a>
      <a href="${ctx}/module/service/worktable/editDeptNote.ehtm?dp_id=${row.dp_id}">修改</a>
      <a href="${ctx}/module/service/worktable/removeDeptNote.ehtm?dp_id=${row.dp_id}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
