<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>已读</p></body></html>
