<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识库</h3>
<p>工单内容: ${knt_work}</p>
<p><a href="${ctx}/module/kntdatabase/leftQue.ehtm?knt_tag=2">知识分类</a> <a href="${ctx}/module/kntdatabase/rightQue.ehtm?knt_tag=2">最新/最热知识</a></p>
</body></html>
