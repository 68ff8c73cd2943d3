<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>关注查询</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/product/attenQuery.ehtm" method="get">客户编号 <input type="text" name="cid" value="${cid}"/> 产品编号 <input type="text" name="pro_tid" value="${pro_tid}"/> 从 <input type="text" name="starttime" value="${starttime}"/> 至 <input type="text" name="endtime" value="${endtime}"/> <input type="submit" value="查询"/></form>
<p>${cname} ${pro_name}</p>
<table border="1">
  <tr><th>时间</th><th>客户</th><th>产品</th><th>人员</th></tr>
  <c:forEach items="${attenlist}" var="r">
  <tr><td>${r.calltime}</td><td>${r.cname}</td><td>${r.pro_name}</td><td>${r.aname}</td></tr>
  </c:forEach>
</table>
</body></html>
