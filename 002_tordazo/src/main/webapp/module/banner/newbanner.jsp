<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识库</h3>
<p><c:if test="${count == '1'}">已登记用户</c:if></p>
<form action="${ctx}/module/knowledge/newRep.ehtm" method="post">关键词 <input type="text" name="keywords" value="${keywords}"/> <input type="submit" value="搜索"/></form>
</body></html>
