<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>角色 ${param.role_id} 的显示设置</h3>
<c:if test="${not empty suc}"><p>${suc}</p></c:if>
<form action="${ctx}/module/author/author/role_update.ehtm" method="post">
  <input type="hidden" name="role_id" value="${param.role_id}"/>
  隐藏客户名称 <select name="nation"><option value="0">否</option><option value="1" ${ubean.nation == '1' ? 'selected' : ''}>是</option></select><br/>
  隐藏电话号码 <select name="type"><option value="0">否</option><option value="1" ${ubean.type == '1' ? 'selected' : ''}>是</option></select><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
