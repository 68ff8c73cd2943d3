<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>最新知识</h3>
<table border="1"><tr><th>分类</th><th>标题</th><th>关键词</th><th>审核</th><th>审核时间</th><th>有效期</th><th>阅读</th><th>推荐</th></tr>
<c:forEach items="${itemlistbeans}" var="q"><tr><td>${q.viname}</td><td><a href="${ctx}/module/kntdatabase/details.ehtm?id=${q.id}&treeid=${q.treeid}">${q.name}</a></td><td>${q.keywords}</td><td>${q.examine_type}</td><td>${q.examine_time}</td><td>${q.availabletime}</td><td>${q.readcount}</td><td>${q.knt_prime}</td></tr></c:forEach>
</table>
<h3>最热知识</h3>
<table border="1"><tr><th>分类</th><th>标题</th><th>关键词</th><th>审核</th><th>审核时间</th><th>有效期</th><th>阅读</th><th>推荐</th></tr>
<c:forEach items="${itemrep}" var="q"><tr><td>${q.viname}</td><td><a href="${ctx}/module/kntdatabase/details.ehtm?id=${q.id}&treeid=${q.treeid}">${q.name}</a></td><td>${q.keywords}</td><td>${q.examine_type}</td><td>${q.examine_time}</td><td>${q.availabletime}</td><td>${q.readcount}</td><td>${q.knt_prime}</td></tr></c:forEach>
</table>
</body></html>
