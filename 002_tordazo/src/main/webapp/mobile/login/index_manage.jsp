<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>全部客户</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p>${sessionScope.m_userinfo.real_name}</p>
<p><a href="${ctx}/mobile/client/addClient.ehtm">新增客户</a></p>
<ul>
<li><a href="${ctx}/mobile/client/myClientList.ehtm?contect_state=0">未联系</a> ${cbean.n1}</li>
<li><a href="${ctx}/mobile/client/myClientList.ehtm?contect_state=1">跟进中</a> ${cbean.n2}</li>
<li><a href="${ctx}/mobile/client/myClientList.ehtm?contect_state=2">成交</a> ${cbean.n3}</li>
<li><a href="${ctx}/mobile/client/myClientList.ehtm?contect_state=3">其他</a> ${cbean.n4}</li>
<li><a href="${ctx}/mobile/client/myClientList.ehtm?contect_state=-1">约见</a> ${cbean.n5}</li>
<li><a href="${ctx}/mobile/client/myClientList.ehtm?contect_state=-3">共享</a> ${cbean.n6}</li>
<li><a href="${ctx}/mobile/client/myClientList.ehtm?contect_state=-5">公共客户</a> ${cbean.n7}</li>
<li><a href="${ctx}/mobile/client/myClientList.ehtm?contect_state=-4">今日</a> ${cbean.n8}</li>
</ul>
<p>客户周期</p><ul>
<c:forEach items="${sessionScope.clientStateSession}" var="s"><li><a href="${ctx}/mobile/client/myClientList.ehtm?contect_state=${s.key}">${s.value}</a></li></c:forEach>
</ul>
</body></html>
