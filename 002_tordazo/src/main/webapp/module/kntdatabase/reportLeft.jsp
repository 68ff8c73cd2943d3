<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识分类</h3>
<ul>
<c:forEach items="${listTree}" var="t"><li>${t.name} (编号 ${t.id}, 上级 ${t.pid}) <a href="${ctx}/module/kntdatabase/listQue.ehtm?id=${t.id}&knt_tag=${knt_tag}">知识</a></li></c:forEach>
</ul>
</body></html>
