<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${perform.cname} (${perform.cid})</h3>
${htmlCode}
</body></html>
