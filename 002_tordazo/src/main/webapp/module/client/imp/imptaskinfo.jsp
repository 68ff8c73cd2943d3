<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>导入任务已保存</h3>
<p>任务 ${formbean.tid}: ${formbean.tname}</p>
<p><a href="${ctx}/module/client/imp/impIndexProject.ehtm?id=${formbean.tid}&falg=1&sign=${sign}">导入客户</a></p>
</body></html>
