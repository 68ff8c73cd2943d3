<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>消费积点设置</h3>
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
<form action="${ctx}/module/client/member/saveconsumePoints.ehtm" method="post" onsubmit="return joinAll(this, ['val', 'consume_money', 'points'])">
<input type="hidden" name="valh"/><input type="hidden" name="consume_moneyh"/><input type="hidden" name="pointsh"/>
<table border="1">
  <tr><th>会员级别</th><th>消费金额</th><th>积点</th></tr>
  <c:forEach items="${list}" var="r">
  <tr><td>${r.member_type}<input type="hidden" name="val_i" value="${r.val}"/></td><td><input type="text" name="consume_money_i" value="${r.consume_money}"/></td><td><input type="text" name="points_i" value="${r.points}"/></td></tr>
  </c:forEach>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
