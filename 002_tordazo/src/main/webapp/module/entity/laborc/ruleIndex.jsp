<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>劳动规则</h3>
<form action="${ctx}/module/entity/laborc/ruleIndex.ehtm" method="post">
<table border="1">
  <tr><th>角色</th><th>月工作日</th><th>倍数</th></tr>
  <c:forEach items="${laborcList}" var="l">
  <tr><td><input type="hidden" name="id" value="${l.id}"/><input type="hidden" name="roleid" value="${l.roleid}"/>${l.rolename}</td>
    <td><input type="text" name="working_day" value="${l.working_day}"/></td>
    <td><input type="text" name="mnultiple" value="${l.mnultiple}"/></td></tr>
  </c:forEach>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
