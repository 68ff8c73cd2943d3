<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品详情</h3>
<p><a href="${ctx}/module/product/detailsBase.ehtm?pro_tid=${pro_tid}">基本信息</a> <a href="${ctx}/module/product/detailsPrice.ehtm?pro_tid=${pro_tid}">价格</a> <a href="${ctx}/module/product/userchoice.ehtm?pro_tid=${pro_tid}">负责人</a></p>
</body></html>
