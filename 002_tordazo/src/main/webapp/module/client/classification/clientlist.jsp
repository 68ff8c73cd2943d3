<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>未分类客户（加入分类）</h3>
<form action="${ctx}/module/client/classification/clientlist.ehtm" method="post">
  <input type="hidden" name="type_id" value="${type_id}"/>
  编号 <input type="text" name="unique_id" value="${formBean.unique_id}"/>
  姓名 <input type="text" name="client_name" value="${formBean.client_name}"/>
  电话 <input type="text" name="type" value="${formBean.type}"/>
  <input type="submit" value="查询"/>
</form>
<form action="${ctx}/module/client/classification/saveType.ehtm" method="post"
      onsubmit="var a=[];for(var i=0;i<this.elements.length;i++){var e=this.elements[i];if(e.name=='pick'&&e.checked)a.push(e.value);}this.clientid.value=a.join(',');">
  <input type="hidden" name="type_id" value="${type_id}"/>
  <input type="hidden" name="clientid" value=""/>
  <table border="1"><tr><th>选择</th><th>编号</th><th>姓名</th><th>手机</th></tr>
  <c:forEach items="${itemlist}" var="r"><tr><td><input type="checkbox" name="pick" value="${r.cid}"/></td><td>${r.cid}</td><td>${r.cname}</td><td>${r.telephone}</td></tr></c:forEach>
  </table>
  <input type="submit" value="加入分类"/>
</form>
<p>共 ${totalRows} 条</p>
</body></html>
