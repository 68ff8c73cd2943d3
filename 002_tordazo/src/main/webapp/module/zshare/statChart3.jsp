<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>饼状图</h3>
<p>${count} 块</p>
<p>${name}</p><p>${num}</p>
</body></html>
