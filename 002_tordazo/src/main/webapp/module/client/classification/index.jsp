<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户分类</h3>
<table width="100%"><tr>
<td width="25%" valign="top"><iframe name="tree" src="${ctx}/module/client/classification/tree.ehtm" width="100%" height="600"></iframe></td>
<td valign="top"><iframe name="list" src="${ctx}/module/client/classification/list.ehtm?id=0&flag=0" width="100%" height="600"></iframe></td>
</tr></table>
<p><a href="${ctx}/module/client/classification/readindex.ehtm">查看与申请分类</a></p>
</body></html>
