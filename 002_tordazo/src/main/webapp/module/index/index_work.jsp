<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>客户资源</p><iframe name="main" src="${ctx}/login/defaultIndex.ehtm" width="900" height="500"></iframe></body></html>
