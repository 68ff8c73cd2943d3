<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>查询分类</h3>
<ul>
<c:forEach items="${tree}" var="t">
  <li>${t.name}
    <a href="${ctx}/module/client/customquery/queryBuilder/list.ehtm?id=${t.id}&flag=1&permissions=0">公共查询</a>
    <a href="${ctx}/module/client/customquery/queryBuilder/list.ehtm?id=${t.id}&flag=1&permissions=1">个人查询</a>
    <a href="${ctx}/module/client/customquery/queryBuilder/editTree.ehtm?id=${t.id}">修改</a>
    <a href="${ctx}/module/client/customquery/queryBuilder/deleteTree.ehtm?id=${t.id}">删除</a></li>
</c:forEach>
</ul>
<form action="${ctx}/module/client/customquery/queryBuilder/saveTree.ehtm" method="post">
  <input type="hidden" name="pid" value="0"/><input type="hidden" name="permissions" value="0"/>
  新分类 <input type="text" name="name"/> 说明 <input type="text" name="other"/> <input type="submit" value="添加"/>
</form>
</body></html>
