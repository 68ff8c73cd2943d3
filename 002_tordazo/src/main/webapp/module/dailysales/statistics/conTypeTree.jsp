<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>联系方式统计</h3>
<ul>
  <c:forEach items="${items}" var="t">
  <li>${t.type == '1' ? '坐席' : '部门'} <a href="${ctx}/module/dailysales/statistics/conTypeList.ehtm?type=${t.type}&id=${t.id}&uid=${sessionScope.userinfo.user_id}&dept_level=${t.dept_level}" target="list">${t.name}</a></li>
  </c:forEach>
</ul>
<iframe name="list" width="100%" height="600"></iframe>
</body></html>
