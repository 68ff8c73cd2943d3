<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户负责人</h3>
<table width="100%"><tr>
<td width="25%" valign="top"><iframe name="tree" src="${ctx}/module/client/deputation/left.ehtm" width="100%" height="600"></iframe></td>
<td valign="top"><iframe name="list" src="${ctx}/module/client/deputation/list.ehtm" width="100%" height="600"></iframe></td>
</tr></table>
</body></html>
