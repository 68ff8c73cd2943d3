<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${noteBookBean.nt_title}</h3>
<p>${noteBookBean.nt_datetime}　${noteBookBean.nt_ower}</p>
<p>${noteBookBean.nt_content}</p>
<p>备注 ${noteBookBean.nt_remark}</p>
<p><a href="${ctx}/module/service/worktable/listNoteBook.ehtm">返回</a></p>
</body></html>
