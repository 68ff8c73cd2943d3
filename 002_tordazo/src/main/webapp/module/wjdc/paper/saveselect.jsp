<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>已加入问卷。 <a href="${ctx}/module/wjdc/paper/question.ehtm">问卷问题</a></p></body></html>
