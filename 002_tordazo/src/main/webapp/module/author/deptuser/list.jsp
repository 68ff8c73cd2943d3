<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<c:if test="${sign == '0'}"><script>if (parent.dtree) parent.dtree.location.reload();</script></c:if>
<h3>${bean.dept_name}（${deptLevelMap[bean.dept_level]}，${bean.dept_level}级）</h3>
<p>
  <a href="${ctx}/module/author/deptuser/editDept.ehtm?dept_lv=${dept_lv}">修改部门</a>
  <a href="${ctx}/module/author/deptuser/deleteDept.ehtm" onclick="return confirm('删除本部门？')">删除部门</a>
  <c:if test="${dept_lv < 3}"><a href="${ctx}/module/author/deptuser/addDept.ehtm?dept_lv=${dept_lv + 1}">新增下级部门</a></c:if>
  <a href="${ctx}/module/author/deptuser/addUser.ehtm?dept_lv=${dept_lv}">新增用户</a>
  <a href="${ctx}/module/author/deptuser/gotoBatchNewUser.ehtm?dept_id=${bean.dept_id}&dept_lv=${dept_lv}">批量新增用户</a>
</p>
<h4>${dept_lv == '3' ? '同级部门' : '下级部门'}</h4>
<ul>
<c:forEach items="${chdDeptList}" var="d">
  <li><a href="${ctx}/module/author/deptuser/list.ehtm?d_id=${d.dept_id}&dept_lv=${dept_lv == '3' ? 3 : dept_lv + 1}">${d.dept_name}</a></li>
</c:forEach>
</ul>
<h4>用户</h4>
<ec:table items="userList" var="u" action="${ctx}/module/author/deptuser/list.ehtm?dept_lv=${dept_lv}"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="user_id" title="选择"><input type="checkbox" name="userId" value="${u.user_id}"/></ec:column>
    <ec:column property="user_name" title="用户名"/>
    <ec:column property="real_name" title="姓名"/>
    <ec:column property="user_no" title="工号"/>
    <ec:column property="dept_name" title="部门"/>
    <ec:column property="status" title="状态">${u.status == '0' ? '启用' : '停用'}</ec:column>
    <ec:column property="pass_word" title="操作">
      <a href="${ctx}/module/author/deptuser/editUser.ehtm?id=${u.user_id}&dept_lv=${dept_lv}">修改</a>
      <a href="${ctx}/module/author/deptuser/editUser.ehtm?id=${u.user_id}&tzflag=1">详情</a>
      <a href="${ctx}/module/author/deptuser/editUser.ehtm?id=${u.user_id}&editflag=2&dept_lv=${dept_lv}">头像</a>
      <a href="${ctx}/module/author/deptuser/editRole.ehtm?user_id=${u.user_id}">角色</a>
      <c:choose>
        <c:when test="${u.status == '0'}"><a href="javascript:setStatus(${u.user_id},'1')">停用</a></c:when>
        <c:otherwise><a href="javascript:setStatus(${u.user_id},'0')">启用</a></c:otherwise>
      </c:choose>
      <a href="javascript:delUser(${u.user_id})">删除</a>
    </ec:column>
  </ec:row>
</ec:table>
<p>所选用户调整到
  <select id="targetGroup"><c:forEach items="${chdDeptList}" var="d"><option value="${d.dept_id}">${d.dept_name}</option></c:forEach></select>
  <input type="button" value="调整" onclick="adjust()"/></p>
<script>
var back = '${ctx}/module/author/deptuser/list.ehtm?dept_lv=${dept_lv}';
function post(url, body) {
  return fetch(url, {method: 'POST', headers: {'Content-Type': 'application/x-www-form-urlencoded'}, body: body}).then(function (r) { return r.json(); });
}
function done(j) { alert(j[0] && j[0].flag ? '操作成功' : '操作失败'); location.href = back; }
function delUser(id) { if (confirm('删除该用户？')) post('deleteUser.ehtm', 'id=' + id).then(done); }
function setStatus(id, status) {
  if (status != '0') { post('updateStatus.ehtm', 'id=' + id + '&status=' + status).then(done); return; }
  post('selectStatus.ehtm', 'id=' + id).then(function (j) {
    if (j[0].flag) post('updateStatus.ehtm', 'id=' + id + '&status=0').then(done); else alert('启用用户数已达授权数，不能启用');
  });
}
function adjust() {
  var ids = Array.prototype.map.call(document.querySelectorAll('input[name=userId]:checked'), function (e) { return 'userId=' + e.value; });
  if (ids.length == 0) { alert('请选择用户'); return; }
  post('batchAdjustUser.ehtm', ids.join('&') + '&targetGroup=' + document.getElementById('targetGroup').value).then(done);
}
</script>
</body></html>
