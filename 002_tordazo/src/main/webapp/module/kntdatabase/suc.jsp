<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<p>${suc}</p>
<p><a href="${ctx}/module/kntdatabase/leftQue.ehtm?knt_tag=0">知识分类</a></p>
</body></html>
