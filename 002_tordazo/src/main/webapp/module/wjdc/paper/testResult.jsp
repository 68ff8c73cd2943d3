<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>问卷分配结果</h3>
</body></html>
