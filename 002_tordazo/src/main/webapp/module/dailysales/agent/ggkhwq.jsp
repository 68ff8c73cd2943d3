<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>${tag}</p></body></html>
