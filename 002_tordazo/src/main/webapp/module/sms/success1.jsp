<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>${flag}</p>
<p><c:choose><c:when test="${not empty model_type}"><a href="${ctx}/module/sms/modelList.ehtm?id=${model_type}">返回模板列表</a></c:when>
<c:otherwise><a href="${ctx}/module/sms/list.ehtm">返回类型列表</a></c:otherwise></c:choose></p>
</body></html>
