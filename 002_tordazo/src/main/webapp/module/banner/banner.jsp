<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识库</h3>
<p>用户 ${userid} <c:if test="${count == '1'}">已登记</c:if></p>
<p><a href="${ctx}/module/knowledge/indexRep.ehtm">知识首页</a></p>
</body></html>
