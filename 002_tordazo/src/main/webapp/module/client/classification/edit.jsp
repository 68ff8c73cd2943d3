<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty dform.id ? '新增分类' : '修改分类'}</h3>
<form action="${ctx}/module/client/classification/save.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="pid" value="${dform.pid}"/>
  <input type="hidden" name="nametemp" value="${nametemp}"/>
  名称 <input type="text" name="name" value="${dform.name}"/><br/>
  说明 <input type="text" name="other" value="${dform.other}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
