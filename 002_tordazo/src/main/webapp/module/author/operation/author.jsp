<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>业务 ${sessionScope.parent_id} 的权限节点</h3>
<ul>
<c:forEach items="${author_tree}" var="a">
  <li>${a.node_id} ${a.node_name}（上级 ${a.parent_node_id}）</li>
</c:forEach>
</ul>
</body></html>
