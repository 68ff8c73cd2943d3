<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${wSBean.wcName} (预览)</h3>
${tableHtmlStr}
</body></html>
