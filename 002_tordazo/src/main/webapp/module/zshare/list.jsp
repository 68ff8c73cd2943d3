<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h4>${bean.dept_name}</h4>
<p><c:forEach items="${chdDeptList}" var="d"><a href="${ctx}/module/zshare/list.ehtm?d_id=${d.dept_id}&dept_lv=${dept_lv == '3' ? 3 : dept_lv + 1}">${d.dept_name}</a> </c:forEach></p>
<form action="${ctx}/module/zshare/doshare.ehtm" method="post" onsubmit="return join(this)">
  <input type="hidden" name="strUserid" value=""/>
  <c:forEach items="${userList}" var="u">
    <c:set var="shared" value="${false}"/><c:forEach items="${z_lcsb}" var="s"><c:if test="${s.toid == u.user_id}"><c:set var="shared" value="${true}"/></c:if></c:forEach>
    <c:if test="${u.user_id != user_id}"><label><input type="checkbox" name="u" value="${u.user_id}" ${shared ? 'checked' : ''}/> ${u.user_name} ${u.real_name}</label><br/></c:if>
  </c:forEach>
  <p>已共享给：<c:forEach items="${z_lcsb}" var="s">${s.toid} </c:forEach></p>
  <input type="submit" value="共享"/>
</form>
<script>
function join(f) {
  f.strUserid.value = Array.prototype.map.call(f.querySelectorAll('input[name=u]:checked'), function (e) { return e.value; }).join(',');
  return true;
}
</script>
</body></html>
