<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>发送邮件</h3>
<form action="${ctx}/module/email/saveSendEmail.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="modelid" value="${modelid}"/>
  收件人 <input type="text" name="to_address" value="${dform.to_address}" size="60"/> (多个以;分隔)<br/>
  抄送 <input type="text" name="cc_address" value="${dform.cc_address}" size="60"/><br/>
  主题 <input type="text" name="mail_project" value="${dform.mail_project}" size="60"/><br/>
  <c:if test="${not empty tmap}">模板 <select id="model" onchange="selModel(this.value)"><c:forEach items="${tmap}" var="t"><option value="${t.key}">${t.value}</option></c:forEach></select><br/></c:if>
  内容 <textarea id="mail_content" name="mail_content" rows="10" cols="60">${empty dform.mail_content ? responseText : dform.mail_content}</textarea><br/>
  附件 <input type="file" name="file1"/> <input type="file" name="file2"/><br/>
  <input type="submit" value="发送"/>
</form>
<script>
function selModel(id) {
  if (id == '') return;
  fetch('${ctx}/module/email/selEmailModel.ehtm?id=' + id).then(function (r) { return r.text(); })
    .then(function (t) { document.getElementById('mail_content').value = t.trim(); });
}
</script>
</body></html>
