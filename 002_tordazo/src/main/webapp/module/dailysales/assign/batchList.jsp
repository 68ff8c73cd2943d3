<%@ include file="/module/telesales/saletask/business/chooseList.jsp"%>
