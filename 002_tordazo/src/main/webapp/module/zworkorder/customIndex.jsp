<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单自定义字段</h3>
<form action="${ctx}/module/zworkorder/saveCustom.ehtm" method="post">
<table border="1">
  <tr><th>字段</th><th>原名称</th><th>名称</th><th>显示</th></tr>
  <c:forEach items="${list}" var="f">
  <tr><td>${f.field_name}
        <input type="hidden" name="id" value="${f.id}"/><input type="hidden" name="table_name" value="${f.table_name}"/>
        <input type="hidden" name="field_name" value="${f.field_name}"/><input type="hidden" name="be_cname" value="${f.be_cname}"/>
        <input type="hidden" name="td_length" value="${f.td_length}"/><input type="hidden" name="show_type" value="${f.show_type}"/>
        <input type="hidden" name="choice_type" value="${f.choice_type}"/><input type="hidden" name="must_select" value="${f.must_select}"/>
        <input type="hidden" name="is_readonly" value="${f.is_readonly}"/><input type="hidden" name="dbtype" value="${f.dbtype}"/>
        <input type="hidden" name="choice_name" value="${f.choice_name}"/></td>
      <td>${f.be_cname}</td>
      <td><input type="text" name="now_cname" value="${f.now_cname}"/></td>
      <td><select name="tpindex"><option value="0" ${f.tpindex == '0' ? 'selected' : ''}>显示</option><option value="1" ${f.tpindex != '0' ? 'selected' : ''}>不显示</option></select></td></tr>
  </c:forEach>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
