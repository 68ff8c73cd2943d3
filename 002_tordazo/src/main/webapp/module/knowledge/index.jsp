<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识库</h3>
<p><a href="${ctx}/module/knowledge/left.ehtm?prostr=${prostr}">知识库分类</a> <a href="${ctx}/module/knowledge/indexRep.ehtm">知识首页</a></p>
</body></html>
