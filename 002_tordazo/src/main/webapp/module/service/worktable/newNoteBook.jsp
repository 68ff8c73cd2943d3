<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>记事本</h3>
<form action="${ctx}/module/service/worktable/saveNoteBook.ehtm" method="post">
  <input type="hidden" name="ntp_id" value="${noteBookBean.ntp_id}"/>
  <input type="hidden" name="nt_ower" value="${noteBookBean.nt_ower}"/>
  标题 <input type="text" name="nt_title" value="${noteBookBean.nt_title}"/><br/>
  时间 <input type="text" name="nt_datetime" value="${noteBookBean.nt_datetime}"/><br/>
  内容 <textarea name="nt_content" rows="6" cols="60">${noteBookBean.nt_content}</textarea><br/>
  备注 <input type="text" name="nt_remark" value="${noteBookBean.nt_remark}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
