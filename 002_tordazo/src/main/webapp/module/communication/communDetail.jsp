<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3><c:out value="${userbean.signature_username}"/> 的同事圈</h3>
<p><c:out value="${userbean.signature_slogan}"/> <a href="${ctx}/module/communication/communIndex.ehtm">同事圈</a></p>
<%@ include file="feed.jspf"%>
<p><a href="${ctx}/module/communication/communDetail.ehtm?user_id=${userbean.user_id}&pagecount=${pagecount}">更多</a></p>
</body></html>
