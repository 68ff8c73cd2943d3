<%@ include file="personalDetails.jsp"%>
