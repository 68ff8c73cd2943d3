<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>CSV 导入模板字段</h3>
<table border="1">
  <tr><th>顺序</th><th>字段</th><th>名称</th><th>类型</th><th>长度</th><th>文件列</th></tr>
  <c:forEach items="${tabelInfoList}" var="r"><tr><td>${r.sort}</td><td>${r.dbColumn}</td><td>${r.temp}</td><td>${r.dbType}</td><td>${r.dbLength}</td><td>${r.exlColumn}</td></tr></c:forEach>
</table>
<p><a href="${ctx}/module/client/imp/forwordClientCustom.ehtm">从客户字段重选</a> <a href="${ctx}/module/client/imp/showStencil.ehtm?type=1">导入模板</a></p>
</body></html>
