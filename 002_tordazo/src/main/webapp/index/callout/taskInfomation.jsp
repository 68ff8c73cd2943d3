<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>任务 ${task_id}，销售方式 ${salemodeCode[st_salemode]}</p>
</body></html>
