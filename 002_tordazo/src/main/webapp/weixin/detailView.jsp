<%@ include file="/module/client/maintain/detailView.jsp"%>
