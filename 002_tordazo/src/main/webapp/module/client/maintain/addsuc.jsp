<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>客户 ${param.cid} 已新增并分配给您。</p>
<p><a href="${ctx}/module/client/maintain/detail.ehtm?id=${param.cid}">查看客户</a></p>
</body></html>
