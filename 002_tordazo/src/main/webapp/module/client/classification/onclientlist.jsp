<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>分类中的客户</h3>
<form action="${ctx}/module/client/classification/onclientlist.ehtm" method="post">
  <input type="hidden" name="type_id" value="${type_id}"/>
  编号 <input type="text" name="unique_id" value="${formBean.unique_id}"/>
  姓名 <input type="text" name="client_name" value="${formBean.client_name}"/>
  电话 <input type="text" name="type" value="${formBean.type}"/>
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/client/classification/clientindex.ehtm?id=${type_id}">加入客户</a></p>
<table border="1"><tr><th>编号</th><th>姓名</th><th>手机</th><th>操作</th></tr>
<c:forEach items="${itemlist}" var="r"><tr><td>${r.cid}</td><td>${r.cname}</td><td>${r.telephone}</td>
  <td><a href="${ctx}/module/client/classification/onsaveType.ehtm?clientid=${r.cid}&type_id=${type_id}">移出分类</a></td></tr></c:forEach>
</table>
<p>共 ${totalRows} 条</p>
</body></html>
