<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<table border="1">
  <tr><th>答卷</th><th>坐席</th><th>客户</th><th>时间</th><c:forEach items="${onelist}" var="q"><th>${q.question_title}</th></c:forEach></tr>
  <c:forEach items="${twolist}" var="r"><tr><td>${r.id}</td><td>${r.user_name}</td><td>${r.unique_id}</td><td>${r.create_time}</td>
    <c:forEach items="${r.flist}" var="f"><td>${f}</td></c:forEach></tr></c:forEach>
</table>
</body></html>
