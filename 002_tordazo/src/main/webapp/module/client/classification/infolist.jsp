<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>分类中的客户</h3>
<form action="${ctx}/module/client/classification/infolist.ehtm" method="post">
  <input type="hidden" name="type_id" value="${type_id}"/>
  姓名 <input type="text" name="client_name" value="${formBean.client_name}"/>
  电话 <input type="text" name="type" value="${formBean.type}"/>
  <input type="submit" value="查询"/>
</form>
<table border="1"><tr><th>编号</th><th>姓名</th><th>手机</th></tr>
<c:forEach items="${itemlist}" var="r"><tr><td>${r.cid}</td><td>${r.cname}</td><td>${r.telephone}</td></tr></c:forEach>
</table>
<p>共 ${totalRows} 条</p>
</body></html>
