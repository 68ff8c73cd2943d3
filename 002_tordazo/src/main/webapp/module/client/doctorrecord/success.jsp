<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>保存成功</h3>
<p><a href="${ctx}/module/client/doctorrecord/main.ehtm?cid=${sessionScope.clientid}">就诊历史</a></p>
</body></html>
