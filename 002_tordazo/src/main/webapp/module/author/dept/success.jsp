<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>删除成功</p></body></html>
