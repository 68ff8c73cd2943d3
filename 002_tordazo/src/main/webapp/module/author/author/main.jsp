<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>请选择角色</p></body></html>
