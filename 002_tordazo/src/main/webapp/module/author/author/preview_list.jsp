<%@ include file="/commons/taglibs.jsp"%>
<html><body>
${htmlstr}
</body></html>
