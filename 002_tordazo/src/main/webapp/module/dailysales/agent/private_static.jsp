<%@ include file="private_list.jsp"%>
