<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>内容已转换</p>
</body></html>
