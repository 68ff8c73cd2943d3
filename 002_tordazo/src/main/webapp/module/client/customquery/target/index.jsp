<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>查询指标</h3>
<jsp:include page="left.jsp"/>
</body></html>
