<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>问卷结果</h3>
<table border="1">
  <tr><th>问卷</th></tr>
  <c:forEach items="${paperList}" var="p"><tr><td>${p.paper_id}</td></tr></c:forEach>
</table>
</body></html>
