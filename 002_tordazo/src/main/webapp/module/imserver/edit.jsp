<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新增 IM 用户</h3>
<form action="${ctx}/module/imserver/saveIMUser.ehtm" method="post">
  系统用户编号 <input type="text" name="name"/> (<a href="${ctx}/module/imserver/selectUser.ehtm" target="_blank">查看用户</a>)<br/>
  IM 账号 <input type="text" name="username"/><br/>
  密码 <input type="password" name="password"/><br/>
  邮箱 <input type="text" name="email"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
