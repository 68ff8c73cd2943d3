<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<form action="${ctx}/module/author/author/role_edit.ehtm" target="redit">
  角色编号 <input type="text" name="role_id" size="6"/> <input type="submit" value="打开"/>
</form>
<p><a href="${ctx}/module/author/role/list.ehtm" target="redit">查看角色编号</a></p>
</body></html>
