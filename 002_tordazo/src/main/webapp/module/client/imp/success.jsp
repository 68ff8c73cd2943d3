<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>导入完成</h3>
<p>批次 ${bid} 导入客户 ${glsum} 条。</p>
<p><a href="${ctx}/module/client/imp/bclientList.ehtm?bid=${bid}">客户列表</a> <a href="${ctx}/module/client/imp/batch_index.ehtm">导入批次</a></p>
</body></html>
