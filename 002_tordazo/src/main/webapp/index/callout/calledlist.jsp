<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>任务客户 ${logBean.taskSum}，已联系 ${logBean.connSum}，未联系 ${logBean.noConnSum}，坐席领取 ${logBean.agentTakeSum}</p>
</body></html>
