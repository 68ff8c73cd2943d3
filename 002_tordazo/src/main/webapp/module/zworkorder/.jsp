<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>${empty errorStr ? '操作成功！' : errorStr}</p>
<p><a href="${ctx}/module/zworkorder/zworkorderselect.ehtm">工单查询</a></p>
</body></html>
