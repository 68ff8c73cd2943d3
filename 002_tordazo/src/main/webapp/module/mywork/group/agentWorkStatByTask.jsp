<%@ include file="/module/mywork/agent/agentWorkStatByTask.jsp"%>
