<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${pbean.pro_name}</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p>客户 ${cbean.cname}</p>
<table border="1">
<tr><td>编号</td><td>${pbean.pro_no}</td></tr>
<tr><td>价格</td><td>${pbean.pri_market}</td></tr>
<tr><td>说明</td><td>${pbean.pro_summary}</td></tr>
<tr><td>详细</td><td>${pbean.pro_details}</td></tr>
</table>
<p><a href="${ctx}/mobile/product/detail_bj.ehtm?pro_tid=${pbean.pro_tid}&cid=${cbean.cid}">加入报价</a></p>
</body></html>
