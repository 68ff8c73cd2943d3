<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>预约提醒</h3>
<table border="1"><tr><th>预约时间</th><th>客户</th><th>归属</th><th>还有（天）</th><th>订单</th></tr>
<c:forEach items="${itemlist}" var="y"><tr><td style="color:${y.colorday}">${y.showtime}</td><td>${y.cname}</td><td>${y.theircompany}</td><td>${y.yyday}</td><td>${y.orderid}</td></tr></c:forEach>
</table>
</body></html>
