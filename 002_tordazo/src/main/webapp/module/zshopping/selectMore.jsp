<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>报价单 ${zbean.sid}</h3>
<p>客户 ${cbean.cname} ${cbean.telephone} 状态 ${zbean.pay_state} 总金额 ${zbean.bj_zje} 说明 ${zbean.bj_sj}</p>
<table border="1"><tr><th>产品</th><th>单价</th><th>数量</th><th>金额</th><th>时间</th><th>操作人</th></tr>
<c:forEach items="${itemlist}" var="m"><tr><td>${m.pro_name}</td><td>${m.pro_price}</td><td>${m.count}</td><td>${m.pro_sum}</td><td>${m.edit_more_time}</td><td>${m.uname}</td></tr></c:forEach>
</table>
</body></html>
