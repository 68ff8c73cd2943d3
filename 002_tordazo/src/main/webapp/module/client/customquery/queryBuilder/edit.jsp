<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改查询</h3>
<form action="${ctx}/module/client/customquery/queryBuilder/editQB.ehtm" method="post" onsubmit="return joinConditions(this)">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="type_id" value="${dform.type_id}"/>
  <c:forEach items="${list_p}" var="p"><input type="hidden" name="eid" value="${p.id}"/></c:forEach>
  查询名称 <input type="text" name="name" value="${dform.name}"/>
  权限 <select name="permissions"><option value="0">公共</option><option value="1" ${dform.permissions == '1' ? 'selected' : ''}>个人</option></select>
  日期 <input type="text" name="qdate" value="${dform.qdate}"/><br/>
  <%@ include file="conditions.jspf"%>
  <input type="submit" value="保存"/>
</form>
</body></html>
