<%@ include file="/commons/taglibs.jsp"%><c:set var="statTitle" value="财务" scope="request"/><jsp:include page="/module/zshare/statChart.jsp"/>
