<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>电话簿</h3>
<p>公共：<c:forEach items="${pubList}" var="g"><a href="${ctx}/module/entity/e_tele/index.ehtm?group_id=${g.id}&tag=${tag}">${g.name}</a> </c:forEach></p>
<p>个人：<c:forEach items="${priList}" var="g"><a href="${ctx}/module/entity/e_tele/index.ehtm?group_id=${g.id}&tag=${tag}">${g.name}</a> </c:forEach></p>
</body></html>
