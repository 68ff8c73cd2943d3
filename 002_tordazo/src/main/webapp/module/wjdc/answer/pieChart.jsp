<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>答卷状态（共 <span id="ccc">${ccc}</span> 份）</h3>
<table border="1"><c:forEach items="${itemList}" var="c">
  <tr><td><a href="${ctx}/module/wjdc/answer/statusList.ehtm?status=${c.status}">${c.name}</a></td><td>${c.value}</td></tr></c:forEach></table>
</body></html>
