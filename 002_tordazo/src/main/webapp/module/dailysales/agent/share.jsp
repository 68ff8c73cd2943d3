<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>共享客户 ${client_name}</h3>
<form action="${ctx}/module/dailysales/agent/saveShare.ehtm" method="post">
  <input type="hidden" name="client_id" value="${client_id}"/>
  <input type="hidden" name="client_name" value="${client_name}"/>
  <input type="hidden" name="cid" value="${client_id}"/>
  共享给坐席（编号，逗号分隔） <input type="text" name="agents"/> <input type="submit" value="共享"/>
</form>
<p><a href="${ctx}/module/dailysales/agent/delShare.ehtm?shCid=${client_id}&client_id=${client_id}&client_name=${client_name}">取消共享</a></p>
<table border="1">
  <tr><th>编号</th><th>客户名称</th><th>电话</th></tr>
  <c:forEach items="${itemlist}" var="row">
    <tr><td>${row.cid}</td><td>${row.cname}</td><td>${row.telephone}</td></tr>
  </c:forEach>
</table>
</body></html>
