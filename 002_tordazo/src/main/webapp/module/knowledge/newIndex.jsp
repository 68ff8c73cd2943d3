<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识库</h3>
<form action="${ctx}/module/knowledge/indexRep.ehtm" method="post">关键词 <input type="text" name="keywords" value="${keywords}"/> <input type="submit" value="搜索"/></form>
</body></html>
