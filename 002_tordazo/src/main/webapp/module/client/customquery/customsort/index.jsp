<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户分组查询</h3>
<p><a href="${ctx}/module/client/customquery/customsort/left.ehtm">分组分类</a></p>
</body></html>
