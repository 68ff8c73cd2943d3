<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识报表</h3>
<p><a href="${ctx}/module/kntdatabase/reportLeft.ehtm?knt_tag=${knt_tag}&reportTag=${reportTag}">分类</a></p>
</body></html>
