<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>发送短信</h3>
<c:if test="${not empty tm}">
<p>模板 <select id="smtype" onchange="selModel(this.value)"><option value="">请选择</option>
  <c:forEach items="${tm}" var="t"><option value="${t.key}">${t.value}</option></c:forEach></select></p>
</c:if>
<form action="${ctx}/module/sms/saveSMS.ehtm" method="post">
  <input type="hidden" name="cid" value="${cid}"/>
  手机号 <input type="text" name="tel" value="${tel}" size="60"/> (多个以,分隔)<br/>
  内容 <textarea class="msg" name="msgTxt" rows="5" cols="60"></textarea><br/>
  <input type="submit" value="发送"/>
</form>
<h4>按客户编号文件发送</h4>
<form action="${ctx}/module/sms/saveSMSes.ehtm" method="post" enctype="multipart/form-data">
  客户编号文件 <input type="file" name="senMessageTel"/> (每行一个客户编号)<br/>
  通道 <select name="dxtd"><option value="1">通道1</option><option value="3">通道3</option></select><br/>
  内容 <textarea class="msg" name="msgTxt" rows="5" cols="60"></textarea><br/>
  <input type="submit" value="发送"/>
</form>
<script>
function selModel(id) {
  if (id == '') return;
  fetch('${ctx}/module/sms/selModelMes.ehtm?id=' + id).then(function (r) { return r.text(); })
    .then(function (t) { document.querySelectorAll('.msg').forEach(function (m) { m.value = t.trim(); }); });
}
</script>
</body></html>
