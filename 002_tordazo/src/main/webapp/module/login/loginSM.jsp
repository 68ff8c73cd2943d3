<%@ include file="/commons/taglibs.jsp"%>
<html><head><title>InfoCRM 登录</title></head><body>
<h2>${dictionaryInfoMap.logoName}</h2>
<c:if test="${not empty errors}"><p class="error">${errors}</p></c:if>
<form action="${ctx}/login/login.ehtm" method="post">
  <input type="hidden" name="loginType" value="2"/>
  <input type="hidden" name="leftHeight" value="600"/>
  <input type="hidden" name="boardHeight" value="600"/>
  <input type="hidden" name="listHeight" value="300"/>
  <input type="hidden" name="treeHeight" value="500"/>
  <input type="hidden" name="clientWidth" value="1600"/>
  用户名 <input type="text" name="username"/><br/>
  密码 <input type="password" name="password"/><br/>
  <input type="submit" value="登录"/>
</form>
</body></html>
