<%@ include file="/commons/taglibs.jsp"%>
<html><body><p id="result">试答已保存。</p><p><a href="${ctx}/module/wjdc/answer_client/getTestResult.ehtm">试答记录</a></p></body></html>
