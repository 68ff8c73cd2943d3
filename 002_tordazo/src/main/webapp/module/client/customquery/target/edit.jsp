<%@ include file="/commons/taglibs.jsp"%>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags"%>
<html><body>
<h3>修改查询指标</h3>
<spring:hasBindErrors name="dform"><p><c:forEach items="${errors.allErrors}" var="e">${e.defaultMessage} </c:forEach></p></spring:hasBindErrors>
<form action="${ctx}/module/client/customquery/target/update.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="type" value="${dform.type}"/>
  <input type="hidden" name="v_name" value="${empty param.v_name ? dform.name : param.v_name}"/>
  <input type="hidden" name="tables_name" value="${dform.tables}"/>
  指标名称 <input type="text" name="name" value="${dform.name}"/><br/>
  表或视图 <input type="text" name="tables" value="${dform.tables}"/><br/>
  字段 <input type="text" name="field" value="${dform.field}"/><br/>
  客户ID字段 <input type="text" name="u_id" value="${dform.u_id}"/><br/>
  主表 <select name="primary_flag"><option value="0">否</option><option value="1" ${dform.primary_flag == '1' ? 'selected' : ''}>是</option></select><br/>
  状态 <select name="flag"><option value="1">启用</option><option value="0" ${dform.flag == '0' ? 'selected' : ''}>停用</option></select><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
