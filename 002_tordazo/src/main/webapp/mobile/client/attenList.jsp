<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>关注产品</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/client/attenList.ehtm" method="get"><input type="hidden" name="cid" value="${cid}"/>客户 <input type="text" name="cname" value="${cname}"/> 人员 <input type="text" name="real_name" value="${real_name}"/> <input type="submit" value="查询"/></form>
<table border="1">
  <tr><th>时间</th><th>客户</th><th>产品</th><th>人员</th></tr>
  <c:forEach items="${attenlist}" var="r">
  <tr><td>${r.calltime}</td><td>${r.cname}</td><td>${r.pro_name}</td><td>${r.aname}</td></tr>
  </c:forEach>
</table>
</body></html>
