<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户分类</h3>
<table width="100%"><tr>
<td width="25%" valign="top"><iframe name="tree" src="${ctx}/module/client/classification/readtree.ehtm?sign=${sign}" width="100%" height="600"></iframe></td>
<td valign="top"><iframe name="list" src="${ctx}/module/client/classification/readlist.ehtm?id=0&flag=0&sign=${sign}" width="100%" height="600"></iframe></td>
</tr></table>
</body></html>
