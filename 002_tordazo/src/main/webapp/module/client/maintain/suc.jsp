<%@ include file="/commons/taglibs.jsp"%>
<html><body><p>${result}成功。</p><p><a href="${ctx}/module/client/maintain/list.ehtm?type=query">返回客户列表</a></p></body></html>
