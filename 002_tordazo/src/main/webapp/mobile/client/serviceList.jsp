<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>服务工单</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/client/serviceList.ehtm" method="get"><input type="hidden" name="cid" value="${cid}"/>客户 <input type="text" name="cname" value="${cname}"/> 人员 <input type="text" name="real_name" value="${real_name}"/> <input type="submit" value="查询"/></form>
<c:if test="${not empty cid}"><p><a href="${ctx}/mobile/client/addWork.ehtm?cid=${cid}">新增工单</a></p></c:if>
<table border="1">
  <tr><th>时间</th><th>客户单位</th><th>人员</th><th>编号</th></tr>
  <c:forEach items="${servicelist}" var="r">
  <tr><td>${r.create_time}</td><td>${r.address}</td><td>${r.real_name}</td><td>${r.id}</td></tr>
  </c:forEach>
</table>
</body></html>
