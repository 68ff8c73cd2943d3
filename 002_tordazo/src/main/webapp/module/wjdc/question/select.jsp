<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择问题加入问卷</h3>
<form action="${ctx}/module/wjdc/paper/saveselect.ehtm" method="post">
<table border="1">
  <tr><th></th><th>问题</th><th>类型</th></tr>
  <c:forEach items="${itemlist}" var="q">
  <tr><td><input type="checkbox" name="apps" value="${q.question_id}"/></td><td>${q.question_title}</td><td>${q.question_type}</td></tr>
  </c:forEach>
</table>
<input type="submit" value="加入问卷"/>
</form>
</body></html>
