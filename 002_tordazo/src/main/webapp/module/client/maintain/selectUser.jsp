<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择坐席</h3>
<form action="${ctx}/module/client/maintain/saveUserChance.ehtm" method="post">
  <input type="hidden" name="rowid" value="${cid}"/>
  <input type="hidden" name="assignAgentList" value="${assignAgentList}"/>
  <input type="hidden" name="showtype" value="${showtype}"/>
  <ul>
  <c:forEach items="${items}" var="t">
    <li><c:choose><c:when test="${t.type == '1'}"><label><input type="radio" name="user_id" value="${t.id}"/>${t.name}</label></c:when>
      <c:otherwise><b>${t.name}</b></c:otherwise></c:choose></li>
  </c:forEach>
  </ul>
  操作 <select name="isflag"><option value="">分配</option><option value="0">转移</option><option value="1">取消分配</option><option value="5">放入回收站</option></select>
  <input type="submit" value="确定"/>
</form>
</body></html>
