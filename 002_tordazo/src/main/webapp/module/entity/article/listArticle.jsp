<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>资讯</h3>
<p><a href="${ctx}/module/entity/article/listArticleByKind.ehtm?art_tag=1">资讯管理</a> <a href="${ctx}/module/entity/article/queryArticleList.ehtm">资讯查询</a></p>
</body></html>
