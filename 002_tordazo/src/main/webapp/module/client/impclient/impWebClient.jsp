<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>已收到来电号码 ${param.phone}。</p></body></html>
