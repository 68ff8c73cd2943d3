<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>操作成功</p>
<p><a href="${ctx}/module/knowledge/left.ehtm">知识库分类</a></p>
</body></html>
