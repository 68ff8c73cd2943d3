<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>${empty menage ? '操作成功！' : menage}</p>
<p><a href="${ctx}/module/service/worksingle/tree.ehtm">工单模板</a>
<c:if test="${not empty nodeId}"> <a href="${ctx}/module/service/worksingle/list.ehtm?id=${nodeId}">模板 ${nodeId}</a></c:if></p>
</body></html>
