<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单统计</h3>
<c:set var="treeTarget" value="zworkorderList.ehtm"/>
<%@ include file="tree_part.jspf"%>
</body></html>
