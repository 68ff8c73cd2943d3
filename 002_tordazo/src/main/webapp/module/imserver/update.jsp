<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改 IM 用户</h3>
<form action="${ctx}/module/imserver/saveIMUser.ehtm" method="post">
  <input type="hidden" name="id" value="${imuser1.id}"/>
  <input type="hidden" name="username" value="${imuser1.username}"/>
  IM 账号 ${imuser1.username} (${imuser1.name})<br/>
  系统用户编号 <input type="text" name="name"/> (<a href="${ctx}/module/imserver/selectUser.ehtm" target="_blank">查看用户</a>)<br/>
  密码 <input type="password" name="password" value="${imuser1.password}"/><br/>
  邮箱 <input type="text" name="email" value="${imuser1.email}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
