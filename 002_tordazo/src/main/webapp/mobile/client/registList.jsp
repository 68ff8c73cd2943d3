<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>签到记录 (${rcount})</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p><a href="${ctx}/mobile/client/addRegist.ehtm">签到</a> <a href="${ctx}/mobile/client/registRecentList.ehtm">各人最近签到</a></p>
<form action="${ctx}/mobile/client/registList.ehtm" method="get">人员 <input type="text" name="real_name" value="${real_name}"/> 日期 <input type="text" name="starttime" value="${starttime}"/> <input type="hidden" name="tag" value="1"/><input type="submit" value="查询"/></form>
<table border="1">
  <tr><th>时间</th><th>人员</th><th>地点</th><th>客户</th><th>说明</th></tr>
  <c:forEach items="${rlist}" var="r">
  <tr><td>${r.createtime}</td><td>${r.real_name}</td><td>${r.address}</td><td>${r.cname}</td><td>${r.remark}</td></tr>
  </c:forEach>
</table>
</body></html>
