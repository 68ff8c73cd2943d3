<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>保存成功</h3>
<p><a href="${ctx}/module/client/diseasehistroy/diseasehistroy.ehtm?cid=${sessionScope.clientid}">病史</a></p>
</body></html>
