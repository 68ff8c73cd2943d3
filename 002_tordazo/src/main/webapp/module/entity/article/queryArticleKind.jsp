<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${levelBean.name}</h3>
<p><c:forEach items="${codelist1}" var="k"><a href="${ctx}/module/entity/article/queryArticleKind.ehtm?arttype=${k.id}">${k.name}</a> </c:forEach></p>
<ul><c:forEach items="${itemlist}" var="a"><li>${a.title} ${a.createdate} ${a.period}</li></c:forEach></ul>
<p>共 ${count} 条，第 ${currentPage}/${totalPage} 页
  <a href="${ctx}/module/entity/article/queryArticleKind.ehtm?arttype=${arttype}&page=${prePage}">上一页</a>
  <a href="${ctx}/module/entity/article/queryArticleKind.ehtm?arttype=${arttype}&page=${nextPage}">下一页</a></p>
</body></html>
