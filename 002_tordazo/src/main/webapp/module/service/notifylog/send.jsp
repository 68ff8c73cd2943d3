<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>发送通知</h3>
<p>${fileFail}</p>
<form action="${ctx}/module/service/notifylog/save.ehtm" method="post" enctype="multipart/form-data">
  <input type="hidden" name="agentID" value="${nofityForm.agentID}"/>
  <input type="hidden" name="agentName" value="${nofityForm.agentName}"/>
  <input type="hidden" name="notifySendTime" value="${nofityForm.notifySendTime}"/>
  <input type="hidden" name="flag" value="0"/>
  部门 <select id="dept" onchange="loadUsers(this.value)"><c:forEach items="${depTreeMap}" var="d"><option value="${d.key}">${d.value}</option></c:forEach></select>
  <span id="users"></span><br/>
  接收人 <input type="text" name="toWho" id="toWho" size="60" value="${nofityForm.toWho}"/> (用户名，以 ; 分隔)<br/>
  类型 <select name="notifyType"><c:forEach items="${notifyTypeMap}" var="t"><option value="${t.key}" ${t.key == nofityForm.notifyType ? 'selected' : ''}>${t.value}</option></c:forEach></select>
  公开 <select name="opentype"><option value="0">公开</option><option value="1" ${nofityForm.opentype == 1 ? 'selected' : ''}>秘密</option></select><br/>
  标题 <input type="text" name="notifyTitle" size="60" value="${nofityForm.notifyTitle}"/><br/>
  有效期 <input type="text" name="notifyStartTime" value="${empty nofityForm.notifyStartTime ? currDate : nofityForm.notifyStartTime}"/> 至 <input type="text" name="notifyEndTime" value="${nofityForm.notifyEndTime}"/><br/>
  内容 <textarea name="notifyContent" rows="8" cols="60">${nofityForm.notifyContent}</textarea><br/>
  附件 <input type="file" name="filePath"/><br/>
  备注 <input type="text" name="remark" value="${nofityForm.remark}"/><br/>
  <input type="submit" value="发送"/> <input type="submit" name="iszc" value="1" title="暂存"/>暂存
</form>
<script>
function loadUsers(dept) {
  fetch('${ctx}/module/service/notifylog/asynGetUsers.ehtm?dept_id=' + dept).then(function (r) { return r.json(); }).then(function (list) {
    var span = document.getElementById('users'); span.innerHTML = '';
    list.forEach(function (u) {
      var b = document.createElement('label'); b.innerHTML = '<input type="checkbox" value="' + u.user_name + '"/>' + u.real_name + ' ';
      b.firstChild.onclick = function () { var t = document.getElementById('toWho'); if (this.checked) t.value += this.value + ';'; else t.value = t.value.replace(this.value + ';', ''); };
      span.appendChild(b);
    });
  });
}
</script>
</body></html>
