<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${empty dform.id ? '新增地区' : '修改地区'}</h3>
<form action="${ctx}/module/client/area/save.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="pid" value="${dform.pid}"/>
  <input type="hidden" name="fpid" value="${dform.fpid}"/>
  <input type="hidden" name="isend" value="${dform.isend}"/>
  名称 <input type="text" name="name" value="${dform.name}"/><br/>
  排序 <input type="text" name="logistics" value="${dform.logistics}"/><br/>
  经度 <input type="text" name="longitude" value="${dform.longitude}"/> 纬度 <input type="text" name="latitude" value="${dform.latitude}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
