<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p><a href="${ctx}/module/author/operation/list.ehtm?parent_id=0" target="olist">全部业务</a></p>
<ul>
<c:forEach items="${opertion_list}" var="o">
  <li><a href="${ctx}/module/author/operation/list.ehtm?parent_id=${o.id}" target="olist">${o.name}</a></li>
</c:forEach>
</ul>
</body></html>
