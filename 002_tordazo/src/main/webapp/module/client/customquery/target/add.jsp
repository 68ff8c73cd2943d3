<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新增查询指标</h3>
<p>${validation} ${validation_t} ${validation_f} ${validation_u}</p>
<form action="${ctx}/module/client/customquery/target/save.ehtm" method="post">
  <input type="hidden" name="type" value="${typeid}"/>
  指标名称 <input type="text" name="name" value="${v_name}"/><br/>
  表或视图 <input type="text" name="tables_name" value="${v_tables_name}"/><br/>
  字段 <input type="text" name="field" value="${v_field}"/><br/>
  客户ID字段 <input type="text" name="u_id" value="${empty v_u_id ? 'cid' : v_u_id}"/><br/>
  主表 <select name="primary_flag"><option value="0">否</option><option value="1">是</option></select><br/>
  状态 <select name="flag"><option value="1">启用</option><option value="0">停用</option></select><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
