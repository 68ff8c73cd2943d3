<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>负责人</h3>
<p><a href="${ctx}/module/product/userxml.ehtm?pro_tid=${pro_tid}&type=${type}">选择</a> <a href="${ctx}/module/product/userTaskList.ehtm?pro_tid=${pro_tid}">已选</a></p>
</body></html>
