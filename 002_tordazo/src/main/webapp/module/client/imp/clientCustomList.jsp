<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选择导入模板的客户字段</h3>
<form action="${ctx}/module/client/imp/editStencil.ehtm" method="post">
  <c:forEach items="${clientCustomList}" var="f">
    <label><input type="checkbox" name="f" value="${f.field_name}@${f.now_cname}@${f.dbtype}@${empty f.db_length ? '100' : f.db_length}"/> ${f.now_cname} (${f.field_name})</label><br/>
  </c:forEach>
  <input type="hidden" name="field_names"/>
  <input type="submit" value="保存" onclick="var v=[];for(var b of this.form.querySelectorAll('input[name=f]:checked'))v.push(b.value);this.form.field_names.value=v.join(',');"/>
</form>
</body></html>
