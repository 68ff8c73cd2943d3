<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>服务收入</h3>
<c:set var="treeTarget" value="serviceIncomeList.ehtm"/>
<%@ include file="tree_part.jspf"%>
</body></html>
