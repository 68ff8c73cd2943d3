<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>${title}</p><a href="${ctx}/login/index.ehtm">返回登录</a></body></html>
