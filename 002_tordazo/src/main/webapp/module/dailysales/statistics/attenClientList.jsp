<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>关注客户列表</h3>
<table border="1">
  <tr><th>编号</th><th>客户</th><th>电话</th><th>坐席</th><th>联系状态</th><th>客户状态</th><th>联系时间</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.cid}</td><td>${r.cname}</td><td>${r.telephone}</td><td>${r.assign_agent}</td><td>${r.contect_state}</td><td>${r.cstatename1}</td><td>${r.check_date}</td></tr>
  </c:forEach>
</table>
</body></html>
