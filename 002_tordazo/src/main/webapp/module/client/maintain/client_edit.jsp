<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改客户</h3>
<form action="${ctx}/module/client/maintain/save.ehtm" method="post">
  <input type="hidden" name="ceid" value="${perform.ceid}"/>
  <input type="hidden" name="temp1" value="${perform.temp1}"/>
  <input type="hidden" name="temp2" value="${perform.temp2}"/>
  <input type="hidden" name="id" value="${perform.id}"/>
  <input type="hidden" name="assignment" value="${assignment}"/>
  ${htmlCode}
  <p>客户状态 <select name="contect_state">
    <c:forEach items="${cstate1Map}" var="s"><option value="${s.key}" ${s.key == perform.contect_state ? 'selected' : ''}>${s.value}</option></c:forEach></select></p>
  <input type="submit" value="保存"/>
</form>
</body></html>
