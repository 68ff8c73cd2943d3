<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>地区</h3>
<table width="100%"><tr>
<td width="25%" valign="top"><iframe name="tree" src="${ctx}/module/client/area/tree.ehtm" width="100%" height="600"></iframe></td>
<td valign="top"><iframe name="list" src="${ctx}/module/client/area/list.ehtm?id=0&pid=0&isend=0" width="100%" height="600"></iframe></td>
</tr></table>
</body></html>
