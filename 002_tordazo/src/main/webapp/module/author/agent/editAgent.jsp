<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改密码：${agentBean.user_name}</h3>
<form action="${ctx}/module/author/agent/saveAgent.ehtm" method="post" onsubmit="return send(this)">
  <input type="hidden" name="user_name" value="${agentBean.user_name}"/>
  原密码 <input type="password" name="pass_word"/><br/>
  新密码 <input type="password" name="pass1"/><br/>
  确认新密码 <input type="password" name="pass2"/><br/>
  <input type="submit" value="保存"/>
</form>
<script>
function send(f) {
  if (f.pass1.value == '' || f.pass1.value != f.pass2.value) { alert('两次输入的新密码不一致'); return false; }
  fetch(f.action, {method: 'POST', body: new URLSearchParams(new FormData(f))}).then(function (r) { return r.json(); }).then(function (j) {
    var flag = j[0].flag;
    alert(flag == 2 ? '密码修改成功' : flag == -1 ? '原密码错误' : '密码修改失败');
  });
  return false;
}
</script>
</body></html>
