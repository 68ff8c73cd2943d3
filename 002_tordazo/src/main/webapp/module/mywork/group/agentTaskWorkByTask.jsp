<%@ include file="/module/mywork/agent/agentTaskWorkByTask.jsp"%>
