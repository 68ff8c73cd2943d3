<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户显示号设置</h3>
<c:if test="${not empty suc}"><p>${suc}</p></c:if>
<form action="${ctx}/module/author/author/clientShowNumUpdate.ehtm" method="post">
  客户数 <input type="text" name="clientnum" value="${clientnum}"/><br/>
  手机号数 <input type="text" name="mobilenum" value="${mobilenum}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
