<%@ include file="/commons/taglibs.jsp"%><c:set var="statTitle" value="订单" scope="request"/><jsp:include page="/module/zshare/statChart.jsp"/>
