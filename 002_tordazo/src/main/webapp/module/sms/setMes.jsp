<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>发送短信</h3>
<c:if test="${not empty tm}">
<p>模板 <select id="smtype" onchange="selModel(this.value)"><option value="">请选择</option>
  <c:forEach items="${tm}" var="t"><option value="${t.key}">${t.key} ${t.value}</option></c:forEach></select></p>
</c:if>
<form action="${ctx}/module/sms/saveSMS.ehtm" method="post">
  <input type="hidden" name="cid" value="${param.cid}"/>
  <input type="hidden" name="mid" value="${param.mid}"/>
  <input type="hidden" name="tclid" value="${tclid}"/>
  手机号 <input type="text" name="tel" value="${tel}" size="60"/> (多个以,分隔)<br/>
  内容 <textarea id="msgTxt" name="msgTxt" rows="5" cols="60">${responseText}</textarea><br/>
  <input type="submit" value="发送"/>
</form>
<script>
function selModel(id) {
  if (!/^\d+$/.test(id)) return;
  fetch('${ctx}/module/sms/selModelMes.ehtm?id=' + id).then(function (r) { return r.text(); })
    .then(function (t) { document.getElementById('msgTxt').value = t.trim(); });
}
</script>
</body></html>
