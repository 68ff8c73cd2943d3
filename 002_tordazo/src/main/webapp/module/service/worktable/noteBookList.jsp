<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>记事本</h3>
<form action="${ctx}/module/service/worktable/listNoteBook.ehtm" method="post">
  标题 <input type="text" name="nt_title" value="${noteBookBean.nt_title}"/>
  时间 <input type="text" name="nt_datetime" value="${noteBookBean.nt_datetime}"/> 至 <input type="text" name="nt_datetime_e" value="${noteBookBean.nt_datetime_e}"/>
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/service/worktable/newNoteBook.ehtm">新增</a></p>
<ec:table items="noteBookList" var="row" action="${ctx}/module/service/worktable/listNoteBook.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="nt_title" title="标题"/>
    <ec:column property="nt_datetime" title="时间"/>
    <ec:column property="nt_remark" title="备注"/>
    <ec:column property="ntp_id" title="操作">
      <a href="${ctx}/module/service/worktable/viewNoteBook.ehtm?ntp_id=${row.ntp_id}">查看</a>
      <a href="${ctx}/module/service/worktable/editNoteBook.ehtm?ntp_id=${row.ntp_id}">修改</a>
      <a href="${ctx}/module/service/worktable/removeNoteBook.ehtm?ntp_id=${row.ntp_id}">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
</body></html>
