<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户清洗 — 第七步：最终报告</h3>
<p>批次 ${id} 清洗完成。<a href="${ctx}/module/client/clean/tongji.ehtm?bid=${id}">查看统计</a></p>
</body></html>
