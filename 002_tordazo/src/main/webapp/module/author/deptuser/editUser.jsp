<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty dform.user_id ? '新增用户' : '修改用户'}</h3>
<c:if test="${not empty fileFail}"><p>${fileFail}</p></c:if>
<p>授权用户数 ${user_license}，已有用户 ${user_count}</p>
<c:choose>
<c:when test="${empty dform.user_id && user_count >= user_license}"><p>用户数已达授权数，不能新增用户</p></c:when>
<c:otherwise>
<form action="${ctx}/module/author/deptuser/saveUser.ehtm" method="post" enctype="multipart/form-data" onsubmit="return checkName(this) && joinRoles(this)">
  <input type="hidden" name="user_id" value="${dform.user_id}"/>
  <input type="hidden" name="dept_id" value="${dform.dept_id}"/>
  <input type="hidden" name="dept_lv" value="${empty dept_lv ? param.dept_lv : dept_lv}"/>
  <input type="hidden" name="editflag" value="${editflag}"/>
  <c:if test="${not empty dept_identify}">部门标识 ${dept_identify}<br/></c:if>
  用户名 <input type="text" name="user_name" value="${dform.user_name}"/><br/>
  密码 <input type="password" name="pass_word" value="${dform.pass_word}"/><br/>
  姓名 <input type="text" name="real_name" value="${dform.real_name}"/><br/>
  工号 <input type="text" name="user_no" value="${dform.user_no}"/><br/>
  性别 <select name="sex"><c:forEach items="${sexMap}" var="m"><option value="${m.key}" ${m.key == dform.sex ? 'selected' : ''}>${m.value}</option></c:forEach></select><br/>
  用户类型 <select name="user_type"><c:forEach items="${userTypeMap}" var="m"><option value="${m.key}" ${m.key == dform.user_type ? 'selected' : ''}>${m.value}</option></c:forEach></select><br/>
  CTI服务器 <select name="strServer"><c:forEach items="${strServerMap}" var="m"><option value="${m.key}" ${m.key == dform.strServer ? 'selected' : ''}>${m.value}</option></c:forEach></select><br/>
  分机号 <input type="text" name="strExtNum" value="${dform.strExtNum}"/>
  分机密码 <input type="text" name="strExtPswd" value="${dform.strExtPswd}"/><br/>
  电话 <input type="text" name="strWgpsNum" value="${dform.strWgpsNum}"/>
  电话密码 <input type="text" name="strWgpsPswd" value="${dform.strWgpsPswd}"/><br/>
  手机 <input type="text" name="telephone" value="${dform.telephone}"/>
  QQ <input type="text" name="qq" value="${dform.qq}"/>
  邮箱 <input type="text" name="email" value="${dform.email}"/><br/>
  生日 <input type="text" name="birthday" value="${dform.birthday}"/>
  民族 <input type="text" name="nation" value="${dform.nation}"/>
  爱好 <input type="text" name="hobby" value="${dform.hobby}"/><br/>
  备注 <input type="text" name="remark" value="${dform.remark}"/><br/>
  头像（30KB以内） <input type="file" name="imgfile"/> ${dform.imageurl}<br/>
  角色 <c:set var="roleUser" value="${dform.user_id}"/><%@ include file="roles.jspf"%><br/>
  <input type="submit" value="保存"/>
</form>
<script>
function checkName(f) {
  var x = new XMLHttpRequest();
  x.open('GET', '${ctx}/module/author/deptuser/checkUser.ehtm?user_id=' + f.user_id.value + '&user_name=' + encodeURIComponent(f.user_name.value), false);
  x.send();
  var r = x.responseText.trim();
  if (r == '2') { alert('请输入用户名'); return false; }
  if (r == '0') { alert('用户名已存在'); return false; }
  return true;
}
</script>
</c:otherwise>
</c:choose>
</body></html>
