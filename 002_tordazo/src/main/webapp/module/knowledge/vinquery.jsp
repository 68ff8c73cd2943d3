<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>查询</h3>
<form action="${ctx}/module/knowledge/vinquery.ehtm" method="post"><input type="hidden" name="id" value="${id}"/><input type="hidden" name="template" value="${template}"/>标题 <input type="text" name="name" value="${param.name}"/> 内容 <input type="text" name="content" value="${param.content}"/> 关键词 <input type="text" name="keywords" value="${param.keywords}"/> <select name="pptype"><option value="2">任一词</option><option value="1" ${param.pptype == '1' ? 'selected' : ''}>全部词</option></select> <select name="thesearch"><option value="">标题/关键词</option><option value="1" ${param.thesearch == '1' ? 'selected' : ''}>全文</option></select> <input type="submit" value="查询"/></form>
<table border="1"><tr><th>关键词</th><th>附件</th><th>录入人</th><th>时间</th></tr>
<c:forEach items="${itemlist}" var="v"><tr><td>${v.keywords}</td><td>${v.adjunct}</td><td>${v.creatperson}</td><td>${v.creattime}</td></tr></c:forEach></table>
</body></html>
