<%@ include file="/commons/taglibs.jsp"%>
<html><body><h3>员工首页</h3>
<p><a href="${ctx}/login/home_chart.ehtm?charttype=2&staticId=1">员工统计</a></p>
</body></html>
