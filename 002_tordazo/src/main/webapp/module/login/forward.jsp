<%@ include file="/commons/taglibs.jsp"%>
<html><head><meta http-equiv="refresh" content="0;url=${ctx}/login/defaultIndex.ehtm"/></head><body>
<a href="${ctx}/login/defaultIndex.ehtm">进入</a>
</body></html>
