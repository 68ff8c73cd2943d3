<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户字段定制</h3>
<p><a href="${ctx}/module/client/fieldcustom/customIndex.ehtm?isshow=1">调整布局</a></p>
<script>function drop(box){var r=box.parentNode.parentNode.getElementsByTagName('input');for(var i=0;i<r.length;i++){if(r[i]!=box&&r[i].type!='checkbox')r[i].disabled=box.checked;}var s=box.parentNode.parentNode.getElementsByTagName('select');for(var j=0;j<s.length;j++)s[j].disabled=box.checked;}
function take(box){var r=box.parentNode.parentNode.getElementsByTagName('input');for(var i=0;i<r.length;i++){if(r[i]!=box&&r[i].type!='checkbox')r[i].disabled=!box.checked;}var s=box.parentNode.parentNode.getElementsByTagName('select');for(var j=0;j<s.length;j++)s[j].disabled=!box.checked;}</script>
<form action="${ctx}/module/client/fieldcustom/saveCustom.ehtm" method="post">
<table border="1">
<tr><th>删除</th><th>表</th><th>字段</th><th>原名称</th><th>显示名称</th><th>显示方式</th><th>代码类别</th><th>必填</th><th>只读</th><th>宽度</th><th>类型</th><th>长度</th><th>弹屏序号</th></tr>
<c:forEach items="${list}" var="f">
<tr><td><input type="checkbox" onclick="drop(this)"/></td>
  <td><input type="hidden" name="id" value="${f.id}"/><input type="hidden" name="table_name" value="${f.table_name}"/>${f.table_name}</td>
  <td><input type="hidden" name="field_name" value="${f.field_name}"/>${f.field_name}</td>
  <td><input type="hidden" name="be_cname" value="${f.be_cname}"/>${f.be_cname}</td>
  <td><input type="text" name="now_cname" value="${f.now_cname}" size="8"/></td>
  <td><select name="show_type"><option value="0" ${f.show_type == '0' ? 'selected' : ''}>文本</option><option value="1" ${f.show_type == '1' ? 'selected' : ''}>下拉</option><option value="2" ${f.show_type == '2' ? 'selected' : ''}>编辑框</option><option value="3" ${f.show_type == '3' ? 'selected' : ''}>日期</option><option value="4" ${f.show_type == '4' ? 'selected' : ''}>地址</option></select></td>
  <td><input type="text" name="choice_type" value="${f.choice_type}" size="4"/><input type="hidden" name="choice_name" value="${f.choice_name}"/></td>
  <td><select name="must_select"><option value="1" ${f.must_select != '0' ? 'selected' : ''}>否</option><option value="0" ${f.must_select == '0' ? 'selected' : ''}>是</option></select></td>
  <td><select name="is_readonly"><option value="0" ${f.is_readonly != '1' ? 'selected' : ''}>否</option><option value="1" ${f.is_readonly == '1' ? 'selected' : ''}>是</option></select></td>
  <td><input type="text" name="td_length" value="${f.td_length}" size="3"/></td>
  <td><input type="hidden" name="dbtype" value="${f.dbtype}"/>${f.dbtype}</td>
  <td><input type="hidden" name="db_length" value="${f.db_length}"/>${f.db_length}</td>
  <td><input type="text" name="tpindex" value="${f.tpindex}" size="2"/><input type="hidden" name="tr_num" value="${f.tr_num}"/><input type="hidden" name="td_num" value="${f.td_num}"/><input type="hidden" name="td_total" value="${f.td_total}"/></td></tr>
</c:forEach>
<tr><th colspan="13">自定义字段（最多十个）</th></tr>
<c:forEach items="${list2}" var="f">
<tr><td><input type="checkbox" onclick="drop(this)"/></td>
  <td><input type="hidden" name="id" value="${f.id}"/><input type="hidden" name="table_name" value="cmt_client_fieldtemp"/>自定义</td>
  <td><input type="hidden" name="field_name" value="${f.field_name}"/>${f.field_name}</td>
  <td><input type="hidden" name="be_cname" value="${f.be_cname}"/>${f.be_cname}</td>
  <td><input type="text" name="now_cname" value="${f.now_cname}" size="8"/></td>
  <td><select name="show_type"><option value="0" ${f.show_type == '0' ? 'selected' : ''}>文本</option><option value="1" ${f.show_type == '1' ? 'selected' : ''}>下拉</option><option value="3" ${f.show_type == '3' ? 'selected' : ''}>日期</option></select></td>
  <td><input type="text" name="choice_type" value="${f.choice_type}" size="4"/><input type="hidden" name="choice_name" value="${f.choice_name}"/></td>
  <td><select name="must_select"><option value="1" ${f.must_select != '0' ? 'selected' : ''}>否</option><option value="0" ${f.must_select == '0' ? 'selected' : ''}>是</option></select></td>
  <td><select name="is_readonly"><option value="0" ${f.is_readonly != '1' ? 'selected' : ''}>否</option><option value="1" ${f.is_readonly == '1' ? 'selected' : ''}>是</option></select></td>
  <td><input type="text" name="td_length" value="${f.td_length}" size="3"/></td>
  <td><input type="hidden" name="dbtype" value="varchar"/>varchar</td>
  <td><input type="hidden" name="db_length" value="200"/>200</td>
  <td><input type="text" name="tpindex" value="${f.tpindex}" size="2"/><input type="hidden" name="tr_num" value="${f.tr_num}"/><input type="hidden" name="td_num" value="${f.td_num}"/><input type="hidden" name="td_total" value="${f.td_total}"/></td></tr>
</c:forEach>
<tr><td><input type="checkbox" name="addnew" onclick="take(this)"/>新增</td>
  <td><input type="hidden" name="id" value="" disabled/><input type="hidden" name="table_name" value="cmt_client_fieldtemp" disabled/>自定义</td>
  <td><input type="hidden" name="field_name" value="temp" disabled/>—</td>
  <td><input type="text" name="be_cname" value="" size="8" disabled/></td>
  <td><input type="text" name="now_cname" value="" size="8" disabled/></td>
  <td><select name="show_type" disabled><option value="0">文本</option><option value="1">下拉</option><option value="3">日期</option></select></td>
  <td><input type="text" name="choice_type" value="" size="4" disabled/><input type="hidden" name="choice_name" value="" disabled/></td>
  <td><select name="must_select" disabled><option value="1">否</option><option value="0">是</option></select></td>
  <td><select name="is_readonly" disabled><option value="0">否</option><option value="1">是</option></select></td>
  <td><input type="text" name="td_length" value="20" size="3" disabled/></td>
  <td><input type="hidden" name="dbtype" value="varchar" disabled/>varchar</td>
  <td><input type="hidden" name="db_length" value="200" disabled/>200</td>
  <td><input type="text" name="tpindex" value="0" size="2" disabled/><input type="hidden" name="tr_num" value="" disabled/><input type="hidden" name="td_num" value="" disabled/><input type="hidden" name="td_total" value="1" disabled/></td></tr>
</table>
<input type="submit" value="保存"/>
</form>
</body></html>
