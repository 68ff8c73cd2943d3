<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>质检</h3>
<p><a href="${ctx}/module/dailysales/query/qualityContactRecordQuery.ehtm">质检联系记录</a> <a href="${ctx}/module/dailysales/query/qualityList.ehtm">质检单列表</a></p>
</body></html>
