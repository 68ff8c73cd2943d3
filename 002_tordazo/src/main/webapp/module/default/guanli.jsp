<%@ include file="/commons/taglibs.jsp"%>
<html><body><h3>管理首页</h3>
<p><a href="${ctx}/login/home_chart.ehtm?charttype=1&staticId=1">管理员统计</a></p>
</body></html>
