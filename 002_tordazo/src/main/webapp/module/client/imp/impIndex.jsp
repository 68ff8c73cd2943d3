<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>CSV 文件导入 ${name}</h3>
<p><a href="${ctx}/module/client/imp/executeGotoCSV.ehtm?id=${r_id}">导入 CSV 文件</a>
   <a href="${ctx}/module/client/imp/showStencil.ehtm?type=1">导入模板</a></p>
</body></html>
