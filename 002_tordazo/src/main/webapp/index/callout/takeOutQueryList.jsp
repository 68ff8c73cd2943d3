<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>待联系客户</h3>
<table border="1">
  <tr><th>客户</th><th>性别</th><th>电话</th><th>单位</th><th></th></tr>
  <c:forEach items="${itemlist}" var="p">
    <tr><td>${p.name}</td><td>${p.sex}</td><td>${p.mobile}</td><td>${p.com_name}</td>
      <td><a href="${ctx}/module/callout/connState.ehtm?unique_id=${p.unique_id}">联系登记</a></td></tr>
  </c:forEach>
</table>
</body></html>
