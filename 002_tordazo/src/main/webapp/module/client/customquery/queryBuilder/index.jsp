<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>查询构建</h3>
<p><a href="${ctx}/module/client/customquery/queryBuilder/left.ehtm">查询分类</a></p>
</body></html>
