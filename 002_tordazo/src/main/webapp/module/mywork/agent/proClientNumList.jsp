<%@ include file="taskClientNumList.jsp"%>
