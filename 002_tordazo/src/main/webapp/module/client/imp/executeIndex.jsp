<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择导入方式</h3>
<p><a href="${ctx}/module/client/imp/executeGotoTxt.ehtm?id=${r_id}&name=TXT">TXT 文件导入</a>
   <a href="${ctx}/module/client/imp/impIndex.ehtm?id=${r_id}&falg=${falg}">CSV 文件导入</a></p>
</body></html>
