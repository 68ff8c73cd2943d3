<%@ include file="/commons/taglibs.jsp"%><c:set var="statTitle" value="导入客户" scope="request"/><jsp:include page="/module/zshare/statChart.jsp"/>
