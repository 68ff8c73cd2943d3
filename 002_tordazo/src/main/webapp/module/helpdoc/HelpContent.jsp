<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${helpdocbean.help_title}</h3>
<div>${helpdocbean.help_content}</div>
</body></html>
