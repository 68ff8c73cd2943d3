<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty dform.role_id ? '新增角色' : '修改角色'}</h3>
<form action="${ctx}/module/author/role/save.ehtm" method="post" onsubmit="return joinUsers(this)">
  <input type="hidden" name="role_id" value="${dform.role_id}"/>
  名称 <input type="text" name="role_name" value="${dform.role_name}"/><br/>
  标识 <input type="text" name="role_identify" value="${dform.role_identify}"/><br/>
  用户<br/>
  <span id="userBoxes"></span>
  <input type="hidden" name="users" value=""/>
  <input type="submit" value="保存"/>
</form>
<script>
fetch('${ctx}/module/author/role/userxml.ehtm?role_id=${dform.role_id}').then(function (r) { return r.text(); }).then(function (t) {
  var items = new DOMParser().parseFromString(t, 'text/xml').querySelectorAll('item');
  Array.prototype.forEach.call(items, function (i) {
    if (i.getAttribute('id').indexOf('d_') == 0) return;
    var l = document.createElement('label');
    l.innerHTML = '<input type="checkbox" name="user"/> ';
    l.firstChild.value = i.getAttribute('id');
    l.firstChild.checked = i.getAttribute('checked') == '1';
    l.appendChild(document.createTextNode(i.parentNode.getAttribute('text') + ' / ' + i.getAttribute('text')));
    document.getElementById('userBoxes').appendChild(l);
    document.getElementById('userBoxes').appendChild(document.createElement('br'));
  });
});
function joinUsers(f) {
  f.users.value = Array.prototype.map.call(f.querySelectorAll('input[name=user]:checked'), function (e) { return e.value; }).join(',');
  return true;
}
</script>
</body></html>
