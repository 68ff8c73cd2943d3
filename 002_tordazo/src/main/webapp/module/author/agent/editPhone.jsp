<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改电话：${agentBean.user_name}</h3>
<form action="${ctx}/module/author/agent/savePhone.ehtm" method="post" onsubmit="return send(this)">
  <input type="hidden" name="user_name" value="${agentBean.user_name}"/>
  原电话 <input type="text" name="strWgpsNum"/><br/>
  新电话 <input type="text" name="strWgpsNum1"/><br/>
  <input type="submit" value="保存"/>
</form>
<p><a href="${ctx}/module/author/agent/findLogPhone.ehtm">修改记录</a></p>
<script>
function send(f) {
  fetch(f.action, {method: 'POST', body: new URLSearchParams(new FormData(f))}).then(function (r) { return r.json(); }).then(function (j) {
    var flag = j[0].flag;
    alert(flag == 2 ? '电话修改成功' : flag == -1 ? '原电话错误' : '电话修改失败');
  });
  return false;
}
</script>
</body></html>
