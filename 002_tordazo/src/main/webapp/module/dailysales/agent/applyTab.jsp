<%@ include file="agentTab.jsp"%>
