<%@ include file="takeOutQueryList.jsp"%>
