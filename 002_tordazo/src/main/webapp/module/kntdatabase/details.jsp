<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${headstr}</h3>
<h4>${datasForm.changename}</h4>
<p>关键词: ${datasForm.keywords} 作者: ${datasForm.real_name} 时间: ${datasForm.creattime} 阅读: ${datasForm.readcount}</p>
<div>${datasForm.content}</div>
<p>${datasForm.depict}</p>
<c:if test="${not empty datasForm.url}"><p>附件: <a href="${ctx}/module/kntdatabase/downFiles.ehtm?filename=${datasForm.url}">${datasForm.adjunct}</a></p></c:if>
<h4>相关知识</h4>
<ul><c:forEach items="${urllist}" var="u"><li><a href="${ctx}/module/kntdatabase/details.ehtm?id=${u.id}&treeid=${treeid}">${u.name}</a></li></c:forEach></ul>
<p><a href="${ctx}/module/kntdatabase/details.ehtm?id=${id}&treeid=${treeid}&dayin=1">打印</a></p>
</body></html>
