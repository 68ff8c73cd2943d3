<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>批量新增用户</h3>
<form id="batch" action="${ctx}/module/author/deptuser/batchNewUser.ehtm" method="post" onsubmit="return send(this)">
  <input type="hidden" name="batchDept" value="${batchNewUserForm.corp_id}"/>
  数量 <input type="text" name="batchNewUserTotal" value="1"/><br/>
  用户名前缀 <input type="text" name="batchNewUserName" value="${dept_identify}"/>（用户名为前缀加用户编号）<br/>
  密码 <input type="text" name="batchNewPassword" value="${batchNewUserForm.pass_word}"/><br/>
  CTI服务器 <select name="strServer"><c:forEach items="${strServerMap}" var="m"><option value="${m.key}">${m.value}</option></c:forEach></select><br/>
  角色 <select name="batchRole" id="batchRole"></select><br/>
  <input type="submit" value="新增"/>
</form>
<script>
fetch('${ctx}/module/author/deptuser/userxml.ehtm?user_id=0').then(function (r) { return r.text(); }).then(function (t) {
  Array.prototype.forEach.call(new DOMParser().parseFromString(t, 'text/xml').querySelectorAll('item > item'), function (i) {
    document.getElementById('batchRole').add(new Option(i.getAttribute('text'), i.getAttribute('id')));
  });
});
function send(f) {
  if (!/^[1-9][0-9]*$/.test(f.batchNewUserTotal.value)) { alert('数量须为正整数'); return false; }
  fetch(f.action, {method: 'POST', body: new URLSearchParams(new FormData(f))}).then(function (r) { return r.json(); }).then(function (j) {
    alert(j[0].flag ? '新增成功' : '新增失败');
    location.href = '${ctx}/module/author/deptuser/list.ehtm?dept_lv=${param.dept_lv}';
  });
  return false;
}
</script>
</body></html>
