<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>角色 ${sessionScope.role_id} 的权限</h3>
<form action="${ctx}/module/author/author/save.ehtm" method="post">
${htmlstr}
<input type="submit" value="保存"/>
</form>
<script>
function allCheck(box) {
  var op = box.name.substring(2);
  Array.prototype.forEach.call(document.querySelectorAll('input[name=authors]'), function (e) {
    if (e.value.split('_')[1] == op) e.checked = box.checked;
  });
}
</script>
</body></html>
