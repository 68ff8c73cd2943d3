<%@ include file="/commons/taglibs.jsp"%>
<%@ taglib prefix="x" uri="http://java.sun.com/jsp/jstl/xml"%>
<html><body>
<h3>${empty dform.role_id ? '新增角色' : '修改角色'}</h3>
<form action="${ctx}/module/author/role/save.ehtm" method="post" onsubmit="return joinUsers(this)">
  <input type="hidden" name="role_id" value="${dform.role_id}"/>
  名称 <input type="text" name="role_name" value="${dform.role_name}"/><br/>
  标识 <input type="text" name="role_identify" value="${dform.role_identify}"/><br/>
  用户<br/>
  <c:import var="userXml" url="/module/author/role/userxml.ehtm?role_id=${dform.role_id}"/>
  <x:parse doc="${userXml}" var="userTree"/>
  <x:forEach select="$userTree//item[not(starts-with(@id, 'd_'))]" var="u">
    <label><input type="checkbox" name="user" value="<x:out select="$u/@id"/>" <x:if select="$u/@checked">checked</x:if>/>
      <x:out select="$u/../@text"/> / <x:out select="$u/@text"/></label><br/>
  </x:forEach>
  <input type="hidden" name="users" value=""/>
  <input type="submit" value="保存"/>
</form>
<script>
function joinUsers(f) {
  f.users.value = Array.prototype.map.call(f.querySelectorAll('input[name=user]:checked'), function (e) { return e.value; }).join(',');
  return true;
}
</script>
</body></html>
