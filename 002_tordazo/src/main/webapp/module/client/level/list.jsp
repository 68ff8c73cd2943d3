<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<form action="${ctx}/module/client/level/list.ehtm" method="post">
  <input type="hidden" name="levels" value="${formBean.levels}"/>
  编号 <input type="text" name="unique_id" value="${formBean.unique_id}"/>
  姓名 <input type="text" name="client_name" value="${formBean.client_name}"/>
  手机 <input type="text" name="type" value="${formBean.type}"/>
  性别 <select name="sex"><option value="">--请选择--</option><c:forEach items="${sex}" var="s"><option value="${s.key}" ${s.key == formBean.sex ? 'selected' : ''}>${s.value}</option></c:forEach></select>
  导入时间 <input type="text" name="stattime" value="${formBean.stattime}" size="10"/> 至 <input type="text" name="endtime" value="${formBean.endtime}" size="10"/>
  <input type="submit" value="查询"/>
</form>
<c:if test="${not empty formBean.levels}">
<form action="${ctx}/module/client/level/editLevel.ehtm" method="post"
      onsubmit="var a=[],d=[];for(var i=0;i<this.elements.length;i++){var e=this.elements[i];if(e.checked&&e.name=='add')a.push(e.value);if(e.checked&&e.name=='del')d.push(e.value);}this.c_id.value=a.join(',');this.nc_id.value=d.join(',');">
  <input type="hidden" name="id" value="${formBean.levels}"/>
  <input type="hidden" name="c_id" value=""/>
  <input type="hidden" name="nc_id" value=""/>
  <table border="1"><tr><th>加入本级别</th><th>移出本级别</th><th>编号</th><th>姓名</th><th>手机</th><th>级别</th></tr>
  <c:forEach items="${itemlist}" var="r"><tr>
    <td><input type="checkbox" name="add" value="${r.cid}"/></td><td><input type="checkbox" name="del" value="${r.cid}"/></td>
    <td>${r.cid}</td><td>${r.cname}</td><td>${r.telephone}</td><td>${r.levels}</td></tr></c:forEach>
  </table>
  <input type="submit" value="保存级别"/>
</form>
</c:if>
<c:if test="${empty formBean.levels}">
  <p>请先在左侧选择级别。</p>
  <table border="1"><tr><th>编号</th><th>姓名</th><th>手机</th><th>级别</th></tr>
  <c:forEach items="${itemlist}" var="r"><tr><td>${r.cid}</td><td>${r.cname}</td><td>${r.telephone}</td><td>${r.levels}</td></tr></c:forEach>
  </table>
</c:if>
<p>共 ${totalRows} 条</p>
</body></html>
