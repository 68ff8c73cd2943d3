<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>字段管理</h3>
<c:choose><c:when test="${empty sessionScope.wcid}"><p>该类别还没有工单模板</p></c:when>
<c:otherwise><p><a href="${ctx}/module/service/worksingle/list.ehtm?id=${sessionScope.wcid}&amp;type=1">字段</a></p></c:otherwise></c:choose>
</body></html>
