<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>角色 ${dform.role_id} 权限 ${dform.author_id} 操作 ${dform.operation_id}</p></body></html>
