<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${productBean.pcls_name}</h3>
<p>${productBean.pcls_remark}</p>
<p><a href="${ctx}/module/product/mProductIndex.ehtm">产品列表</a> <a href="${ctx}/module/product/editIndex.ehtm">新增产品</a></p>
</body></html>
