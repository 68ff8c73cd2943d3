<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>销售设置</h3>
<ul>
<c:forEach items="${items}" var="n">
  <li><c:choose>
    <c:when test="${n.type == '1'}">${n.name}
      <a href="${ctx}/module/dailysales/setting/index.ehtm?agent_id=${n.id}">客户设置</a>
      <a href="${ctx}/module/dailysales/setting/indexorder.ehtm?agent_id=${n.id}">订单设置</a>
      <a href="${ctx}/module/dailysales/setting/indexremind.ehtm?agent_id=${n.id}">提醒设置</a></c:when>
    <c:otherwise><b>${n.name}</b></c:otherwise>
  </c:choose></li>
</c:forEach>
</ul>
<p><a href="${ctx}/module/dailysales/setting/loglist.ehtm">操作日志</a> <a href="${ctx}/module/dailysales/setting/collectTree.ehtm">常用搜索</a></p>
</body></html>
