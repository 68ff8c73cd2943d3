<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户列表</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<form action="${ctx}/mobile/client/myClientList.ehtm" method="get"><input type="hidden" name="contect_state" value="${contect_state}"/><input type="hidden" name="Etype" value="${Etype}"/>姓名 <input type="text" name="cname" value="${cname}"/> <input type="submit" value="查询"/></form>
<p><a href="${ctx}/mobile/client/addClient.ehtm">新增客户</a></p>
<table border="1">
  <tr><th>星标</th><th>姓名</th><th>手机</th><th>单位</th><th>距生日(天)</th><th>距离</th></tr>
  <c:forEach items="${clientlist}" var="r">
  <tr><td>${r.starflag == '1' ? '★' : ''}</td><td><a href="${ctx}/mobile/client/detailClient.ehtm?cid=${r.cid}&contect_state=${contect_state}&Etype=${Etype}">${r.cname}</a></td><td>${r.telephone}</td><td>${r.theircompany}</td><td>${r.birthdate}</td><td>${r.diststr}</td></tr>
  </c:forEach>
</table>
</body></html>
