<%@ include file="/commons/taglibs.jsp"%>
<html><body><h3>预测外呼</h3></body></html>
