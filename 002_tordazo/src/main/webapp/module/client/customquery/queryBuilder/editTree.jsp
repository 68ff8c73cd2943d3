<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改查询分类</h3>
<form action="${ctx}/module/client/customquery/queryBuilder/updateTree.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/><input type="hidden" name="permissions" value="0"/>
  名称 <input type="text" name="name" value="${dform.name}"/> 说明 <input type="text" name="other" value="${dform.other}"/>
  <input type="submit" value="保存"/>
</form>
</body></html>
