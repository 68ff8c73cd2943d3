<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单列表</h3>
<table border="1">
  <tr><th>编号</th><th>客户</th><th>业务类型</th><th>问题类型</th><th>金额</th><th>已收</th><th>创建人</th><th>时间</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.id}</td><td>${r.clientname}</td><td>${r.ywtypename}</td><td>${r.wttypename}</td><td>${r.ffmonery}</td><td>${r.ssmonery}</td><td>${r.real_name}</td><td>${r.create_time}</td></tr>
  </c:forEach>
</table>
</body></html>
