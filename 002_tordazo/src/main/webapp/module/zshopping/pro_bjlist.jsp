<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品报价记录</h3>
<h4>未支付</h4>
<table border="1"><tr><th>报价单</th><th>客户</th><th>数量</th><th>金额</th><th>时间</th><th>报价人</th></tr>
<c:forEach items="${itemlist1}" var="m"><tr><td><a href="${ctx}/module/zshopping/bj_detail.ehtm?sid=${m.sid}">${m.sid}</a></td><td>${m.cname}</td><td>${m.count}</td><td>${m.pro_sum}</td><td>${m.edit_more_time}</td><td>${m.pay_rname}</td></tr></c:forEach>
</table>
<h4>已支付/作废</h4>
<table border="1"><tr><th>报价单</th><th>客户</th><th>数量</th><th>金额</th><th>时间</th><th>报价人</th></tr>
<c:forEach items="${itemlist2}" var="m"><tr><td><a href="${ctx}/module/zshopping/bj_detail.ehtm?sid=${m.sid}">${m.sid}</a></td><td>${m.cname}</td><td>${m.count}</td><td>${m.pro_sum}</td><td>${m.edit_more_time}</td><td>${m.pay_rname}</td></tr></c:forEach>
</table>
</body></html>
