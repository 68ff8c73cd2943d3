<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>级别积分线性设置</h3>
<c:if test="${sign == '1'}"><p>保存成功!</p></c:if>
<script>
function joinAll(f, names) {
  for (var i = 0; i < names.length; i++) {
    var v = [], els = f.elements[names[i] + "_i"];
    if (!els) continue;
    if (els.length === undefined) els = [els];
    for (var j = 0; j < els.length; j++) v.push(els[j].value);
    f.elements[names[i] + "h"].value = v.join(",");
  }
  return true;
}
</script>
<form action="${ctx}/module/client/member/savePoints.ehtm" method="post" onsubmit="return joinAll(this, ['val', 'linear_range', 'linear_online', 'notes'])">
<input type="hidden" name="valh"/><input type="hidden" name="linear_rangeh"/><input type="hidden" name="linear_onlineh"/><input type="hidden" name="notesh"/>
<table border="1">
  <tr><th>会员级别</th><th>积分下限</th><th>积分上限</th><th>说明</th></tr>
  <c:forEach items="${list}" var="r">
  <tr><td>${r.member_type}<input type="hidden" name="val_i" value="${r.val}"/></td><td><input type="text" name="linear_range_i" value="${r.linear_range}"/></td><td><input type="text" name="linear_online_i" value="${r.linear_online}"/></td><td><input type="text" name="notes_i" value="${r.notes}"/></td></tr>
  </c:forEach>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
