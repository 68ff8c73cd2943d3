<%@ include file="contactLeft.jsp"%>
