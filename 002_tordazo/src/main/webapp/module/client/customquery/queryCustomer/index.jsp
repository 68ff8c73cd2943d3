<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>查询统计</h3>
<p><a href="${ctx}/module/client/customquery/queryCustomer/left.ehtm">客户分组</a></p>
</body></html>
