<%@ include file="/commons/taglibs.jsp"%>
<html><body><table>${formHtmlStr}</table></body></html>
