<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>管理</p><iframe name="main" src="${ctx}/login/defaultIndex.ehtm" width="900" height="500"></iframe></body></html>
