<%@ include file="/commons/taglibs.jsp"%>
<html><body><p class="error">${tag}</p><p><a href="javascript:history.back()">返回</a></p></body></html>
