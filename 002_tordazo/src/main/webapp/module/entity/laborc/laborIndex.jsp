<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>劳动报酬</h3>
<form action="${ctx}/module/entity/laborc/laborIndex.ehtm" method="post">
<table border="1">
  <tr><th>部门</th><th>用户</th><th>角色</th><th>月工作日</th><th>倍数</th><th>月薪</th><th>月报酬</th><th>日报酬(%)</th></tr>
  <c:forEach items="${hashMap}" var="d">
  <c:forEach items="${d.value}" var="l">
  <tr><td>${d.key}</td>
    <td><input type="hidden" name="user_id" value="${l.user_id}"/><input type="hidden" name="suerid" value="${l.suerid}"/>${l.user_name} ${l.real_name}</td>
    <td>${l.rolename}</td><td>${l.working_day}</td><td>${l.mnultiple}</td>
    <td><input type="text" name="month_moery" value="${l.month_moery}"/></td>
    <td>${l.laborc_month}</td><td>${l.loborc_day}</td></tr>
  </c:forEach>
  </c:forEach>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
