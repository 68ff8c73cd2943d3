<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty dform.id ? '新增菜单' : '修改菜单'}</h3>
<form action="${ctx}/module/entity/e_url/save.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="p_id" value="${dform.p_id}"/>
  名称 <input type="text" name="name" value="${dform.name}"/><br/>
  地址 <input type="text" name="url" value="${dform.url}" size="60"/><br/>
  地址2 <input type="text" name="url_1" value="${dform.url_1}" size="60"/><br/>
  顺序 <input type="text" name="px" value="${dform.px}"/><br/>
  状态 <select name="temp2"><option value="0">启用</option><option value="1" ${dform.temp2 == '1' ? 'selected' : ''}>停用</option></select><br/>
  图标 <input type="text" name="temp1" value="${dform.temp1}"/><br/>
  说明 <input type="text" name="temp3" value="${dform.temp3}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
