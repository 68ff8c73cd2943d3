<%@ include file="/commons/taglibs.jsp"%>
<html><body><h3>服务</h3><iframe name="main" src="${ctx}/login/defaultIndex.ehtm" width="900" height="500"></iframe></body></html>
