<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新增查询</h3>
<form action="${ctx}/module/client/customquery/queryBuilder/save.ehtm" method="post" onsubmit="return joinConditions(this)">
  <input type="hidden" name="type_id" value="${typeid}"/>
  查询名称 <input type="text" name="name"/>
  权限 <select name="permissions"><option value="0">公共</option><option value="1">个人</option></select>
  日期 <input type="text" name="qdate" value="<%= new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) %>"/><br/>
  <%@ include file="conditions.jspf"%>
  <input type="submit" value="保存"/>
</form>
</body></html>
