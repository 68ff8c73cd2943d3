<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>业绩</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/login/achieveIndex.ehtm" method="get">从 <input type="text" name="start" value="${param.start}"/> 至 <input type="text" name="end" value="${param.end}"/> <input type="submit" value="查询"/></form>
<table border="1">
<tr><td>客户数</td><td>${cbean.n1}</td></tr>
<tr><td>订单数</td><td>${cbean.n2}</td></tr>
<tr><td>产品数</td><td>${cbean.n3}</td></tr>
<tr><td>合同总额</td><td>${cbean.n4}</td></tr>
<tr><td>实收总额</td><td>${cbean.n5}</td></tr>
<tr><td>回款率</td><td>${cbean.n6}</td></tr>
</table>
</body></html>
