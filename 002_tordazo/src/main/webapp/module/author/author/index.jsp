<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>角色权限分配</h3>
<iframe name="atree" src="${ctx}/module/author/author/tree.ehtm" width="25%" height="700"></iframe>
<iframe name="alist" src="${ctx}/module/author/author/main.ehtm" width="73%" height="700"></iframe>
</body></html>
