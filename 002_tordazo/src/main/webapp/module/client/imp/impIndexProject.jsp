<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择导入类别 (任务 ${r_id})</h3>
<p><a href="${ctx}/module/client/imp/executeGotoProject.ehtm?id=${r_id}&sign=${sign}">CSV 文件导入</a>
   <a href="${ctx}/module/client/imp/executeGotoTxtProject.ehtm?id=${r_id}&sign=${sign}">TXT 文件导入</a></p>
</body></html>
