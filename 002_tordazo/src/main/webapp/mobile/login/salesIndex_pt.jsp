<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>销售</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<ul>
<li><a href="${ctx}/mobile/product/productIndex.ehtm">产品</a> ${n1}</li>
<li><a href="${ctx}/mobile/client/attenList.ehtm">关注</a> ${n2}</li>
<li><a href="${ctx}/mobile/client/probjList.ehtm">报价</a> ${n3}</li>
<li><a href="${ctx}/mobile/client/orderList.ehtm">订单</a> ${n4}</li>
</ul>
</body></html>
