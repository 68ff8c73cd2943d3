<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<c:forEach items="${listd}" var="d">
  <p><b>${d.dept_name}</b></p>
  <ul><c:forEach items="${listu}" var="u"><c:if test="${u.dept_id == d.dept_id}">
    <li><a href="${ctx}/module/client/deputation/tolist.ehtm?user_id=${u.user_id}" target="list">${u.real_name}</a></li></c:if></c:forEach></ul>
</c:forEach>
</body></html>
