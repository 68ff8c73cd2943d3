<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>来电记录</h3>
<iframe src="${ctx}/module/service/popupkiller/historyTel.ehtm?callnum=${param.callnum}" width="100%" height="500"></iframe>
</body></html>
