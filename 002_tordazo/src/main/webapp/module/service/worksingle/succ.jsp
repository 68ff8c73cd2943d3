<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>${empty errorStr ? '操作成功！' : errorStr}</p>
<p><a href="${ctx}/module/service/worksingle/listApproval.ehtm?type=sp">工单列表</a> <a href="${ctx}/module/service/worksingle/preview.ehtm?id=${wcid}&amp;type=edit">继续新建</a></p>
</body></html>
