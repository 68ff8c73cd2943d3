<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>保存成功</p>
<p><a href="${ctx}/module/product/pro_storage.ehtm?pro_tid=${param.pro_id}">返回</a></p>
</body></html>
