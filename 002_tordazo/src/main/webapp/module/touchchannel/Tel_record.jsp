<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>录音</h3>
<p>录音文件: ${filenamestr}</p>
</body></html>
