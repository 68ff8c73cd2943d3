<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识分类</h3>
<p><a href="${ctx}/module/kntdatabase/addSort.ehtm?pid=0">新增顶级分类</a></p>
<ul>
<c:forEach items="${listTree}" var="t"><li>${t.name} (编号 ${t.id}, 上级 ${t.pid}) <a href="${ctx}/module/kntdatabase/listQue.ehtm?id=${t.id}&knt_tag=${knt_tag}">知识</a> <a href="${ctx}/module/kntdatabase/addSort.ehtm?pid=${t.id}">新增下级</a> <a href="${ctx}/module/kntdatabase/editSort.ehtm?id=${t.id}">修改</a> <a href="${ctx}/module/kntdatabase/deleteSort.ehtm?id=${t.id}">删除</a></li></c:forEach>
</ul>
</body></html>
