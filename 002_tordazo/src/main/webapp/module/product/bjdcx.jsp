<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>加入购物车记录</h3>
<form action="${ctx}/module/product/bjdcx.ehtm" method="post">产品 <input type="text" name="pro_tid" value="${pro_tid}"/> 时间 <input type="text" name="sh_time1" value="${sh_time1}"/>-<input type="text" name="sh_time2" value="${sh_time2}"/> 操作人 <input type="text" name="create_user" value="${create_user}"/> 客户 <input type="text" name="client_id" value="${client_id}"/> <input type="submit" value="查询"/></form>
<table border="1"><tr><th>产品</th><th>时间</th><th>操作人</th><th>客户</th></tr>
<c:forEach items="${itemlist}" var="s"><tr><td>${s.pro_tid}</td><td>${s.sh_time}</td><td>${s.create_user}</td><td>${s.client_id}</td></tr></c:forEach>
</table>
</body></html>
