<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>服务历史</h3>
<table border="1">
  <tr><th>时间</th><th>专家</th><th>录入</th></tr>
  <c:forEach items="${list}" var="r">
  <tr><td>${r.in_time}</td><td>${r.exp_name}</td><td>${r.user_id}</td></tr>
  </c:forEach>
</table>
</body></html>
