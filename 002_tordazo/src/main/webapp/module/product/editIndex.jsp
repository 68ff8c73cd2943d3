<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>编辑产品</h3>
<p><a href="${ctx}/module/product/detailsBase.ehtm?type=edit&pro_tid=${pro_tid}">基本信息</a> <a href="${ctx}/module/product/detailsPrice.ehtm?type=edit&pro_tid=${empty pro_tid ? '0000' : pro_tid}">价格</a> <a href="${ctx}/module/product/userchoice.ehtm?pro_tid=${empty pro_tid ? '0000' : pro_tid}">负责人</a></p>
</body></html>
