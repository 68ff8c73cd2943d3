<%@ include file="/commons/taglibs.jsp"%>
<html><body><p id="result">${result}</p><p><a href="${ctx}/module/wjdc/question/list.ehtm">问题列表</a></p></body></html>
