<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>系统日志</p></body></html>
