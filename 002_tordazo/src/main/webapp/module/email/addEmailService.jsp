<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮箱服务器</h3>
<form action="${ctx}/module/email/saveEmailService.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  发件地址 <input type="text" name="fromaddress" value="${dform.fromaddress}"/><br/>
  用户名 <input type="text" name="username" value="${dform.username}"/><br/>
  密码 <input type="password" name="password" value="${dform.password}"/><br/>
  SMTP服务器 <input type="text" name="mailserverhost" value="${dform.mailserverhost}"/><br/>
  POP3服务器 <input type="text" name="mailserverpop" value="${dform.mailserverpop}"/><br/>
  端口 <input type="text" name="mailserverport" value="${dform.mailserverport}"/><br/>
  状态 <select name="if_true"><c:forEach items="${tmap}" var="t"><option value="${t.key}" ${t.key == dform.if_true ? 'selected' : ''}>${t.value}</option></c:forEach></select><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
