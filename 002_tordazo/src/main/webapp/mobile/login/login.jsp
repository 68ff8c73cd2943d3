<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>移动登录</h3>
<c:if test="${error == '1'}"><p>用户名或密码错误!</p></c:if>
<form action="${ctx}/mobile/login/index.ehtm" method="post">
用户名 <input type="text" name="username"/><br/>
密码 <input type="password" name="password"/><br/>
<input type="submit" value="登录"/>
</form>
</body></html>
