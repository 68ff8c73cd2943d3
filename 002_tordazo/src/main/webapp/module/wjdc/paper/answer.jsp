<%@ include file="/commons/taglibs.jsp"%>
<html><body><p><a href="${ctx}/module/wjdc/answer_client/showpaper.ehtm">答卷</a></p></body></html>
