<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>查询</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<ul>
<li><a href="${ctx}/mobile/client/recordList.ehtm">联系记录</a> ${cbean.n1}</li>
<li><a href="${ctx}/mobile/product/attenQuery.ehtm">关注</a> ${cbean.n2}</li>
<li><a href="${ctx}/mobile/product/bjQuery.ehtm">报价</a> ${cbean.n3}</li>
<li><a href="${ctx}/mobile/product/orderQuery.ehtm">订单</a> ${cbean.n4}</li>
<li><a href="${ctx}/mobile/client/serviceList.ehtm">工单</a> ${cbean.n5}</li>
<li><a href="${ctx}/mobile/client/beizuList.ehtm">备注</a> ${cbean.n6}</li>
</ul>
</body></html>
