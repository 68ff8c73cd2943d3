<%@ include file="/module/mywork/agent/agentindex.jsp"%>
