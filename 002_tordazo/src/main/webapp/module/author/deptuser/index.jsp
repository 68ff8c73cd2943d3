<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>部门与用户</h3>
<iframe name="dtree" src="${ctx}/module/author/deptuser/tree.ehtm" width="25%" height="700"></iframe>
<iframe name="dlist" src="about:blank" width="73%" height="700"></iframe>
</body></html>
