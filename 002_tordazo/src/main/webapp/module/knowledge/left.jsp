<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>知识库分类</h3>
<ul><c:forEach items="${beans}" var="s"><li>${s.name} <a href="${ctx}/module/knowledge/leftQue.ehtm?id=${s.id}&tname=${s.name}&prostr=${prostr}">目录</a> <a href="${ctx}/module/knowledge/listQue.ehtm?id=0&sign=${s.id}&prostr=${prostr}">全部</a> <a href="${ctx}/module/knowledge/query.ehtm?id=${s.id}&template=${s.template}">查询</a></li></c:forEach></ul>
</body></html>
