<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>保存成功</h3>
<p><a href="${ctx}/module/dailysales/query/qualityContactRecordQuery.ehtm?cid=${param.cid}">返回质检联系记录</a> <a href="${ctx}/module/dailysales/query/qualityList.ehtm">质检单列表</a></p>
</body></html>
