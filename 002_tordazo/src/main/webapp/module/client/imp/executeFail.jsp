<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>导入失败</h3>
<c:if test="${not empty muchSum}"><p>文件有 ${muchSum} 条客户，单次导入不能超过 5000 条。</p></c:if>
<c:if test="${not empty fileFail}"><p>${fileFail}</p></c:if>
<p><a href="${ctx}/module/client/imp/executeGotoCSV.ehtm?id=0">返回</a></p>
</body></html>
