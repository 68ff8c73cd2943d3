<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户备注</h3>
<form action="${ctx}/module/dailysales/agent/beizhulist.ehtm" method="post">
  客户 <input type="text" name="cname" value="${cname}"/> 内容 <input type="text" name="remark" value="${remark}"/>
  从 <input type="text" name="startdate" value="${startdate}"/> 到 <input type="text" name="enddate" value="${enddate}"/>
  <input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>客户</th><th>备注</th><th>备注人</th><th>时间</th></tr>
  <c:forEach items="${itemlist}" var="r">
    <tr><td>${r.cname}</td><td>${r.remark}</td><td>${r.real_name}</td><td>${r.createtime}</td></tr>
  </c:forEach>
</table>
</body></html>
