<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>操作成功</p>
<c:if test="${not empty dform.id}"><p><a href="${ctx}/module/entity/e_property/index.ehtm?cid=${dform.id}">${dform.c_name} 的属性</a>
  <a href="${ctx}/module/entity/e_class/edit.ehtm?id=${dform.id}&sign=${dform.c_sign}">修改</a>
  <a href="${ctx}/module/entity/e_class/delete.ehtm?id=${dform.id}">删除</a></p></c:if>
</body></html>
