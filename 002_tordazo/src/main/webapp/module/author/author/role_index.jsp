<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>角色显示设置</h3>
<iframe name="rtree" src="${ctx}/module/author/author/role_tree.ehtm" width="25%" height="500"></iframe>
<iframe name="redit" src="about:blank" width="73%" height="500"></iframe>
</body></html>
