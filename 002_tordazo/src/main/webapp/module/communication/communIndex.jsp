<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>同事圈</h3>
<p><c:out value="${userbean.signature_username}"/> <a href="${ctx}/module/communication/communAdd.ehtm">发表</a>
   <a href="${ctx}/module/communication/communDetail.ehtm?user_id=${userbean.user_id}">我的</a>
   <c:if test="${recount > 0}"><a href="${ctx}/module/communication/communIndex.ehtm?pltag=1">${recount} 条新消息</a></c:if></p>
<%@ include file="feed.jspf"%>
<p><a href="${ctx}/module/communication/communIndex.ehtm?pagecount=${pagecount}">更多</a></p>
</body></html>
