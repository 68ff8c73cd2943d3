<%@ include file="/commons/taglibs.jsp"%><c:set var="statTitle" value="报价" scope="request"/><jsp:include page="/module/zshare/statChart.jsp"/>
