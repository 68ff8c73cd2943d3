<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>报价产品明细</h3>
<form action="${ctx}/module/zshopping/bjList.ehtm" method="post">报价单 <input type="text" name="sid" value="${containsMap.sid}"/> 产品 <input type="text" name="pro_name" value="${containsMap.pro_name}"/> 客户 <input type="text" name="cname" value="${containsMap.cname}"/> 时间 <input type="text" name="beginOrderDate" value="${containsMap.beginOrderDate}"/>-<input type="text" name="endOrderDate" value="${containsMap.endOrderDate}"/> <c:if test="${user_type != '0'}">报价人 <input type="text" name="uname" value="${uname}"/></c:if> <input type="submit" value="查询"/></form>
<table border="1"><tr><th>报价单</th><th>客户</th><th>产品</th><th>单价</th><th>数量</th><th>金额</th><th>时间</th></tr>
<c:forEach items="${itemlist}" var="m"><tr><td>${m.sid}</td><td>${m.cname}</td><td>${m.pro_name}</td><td>${m.price}</td><td>${m.count}</td><td>${m.pro_sum}</td><td>${m.edit_more_time}</td></tr></c:forEach>
</table>
</body></html>
