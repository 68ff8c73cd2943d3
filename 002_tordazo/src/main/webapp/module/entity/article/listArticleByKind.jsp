<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>资讯管理</h3>
<form action="${ctx}/module/entity/article/listArticleByKind.ehtm" method="post">
  <input type="hidden" name="art_tag" value="1"/>
  标题 <input type="text" name="title" value="${title}"/> 作者 <input type="text" name="author" value="${author}"/>
  关键字 <input type="text" name="keywords" value="${keywords}"/> 期号 <input type="text" name="period" value="${period}"/><br/>
  摘要 <input type="text" name="summary" value="${summary}"/> 发布日期从 <input type="text" name="beginTime" value="${beginTime}"/> 到 <input type="text" name="endTime" value="${endTime}"/>
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/entity/article/addArticle.ehtm">新增资讯</a></p>
<table border="1">
  <tr><th>编号</th><th>标题</th><th>作者</th><th>发布日期</th><th>期号</th><th>操作</th></tr>
  <c:forEach items="${itemlist}" var="a">
  <tr><td>${a.id}</td><td><c:choose><c:when test="${not empty a.url && a.url != 'null'}"><a href="${a.url}">${a.title}</a></c:when><c:otherwise>${a.title}</c:otherwise></c:choose></td>
    <td>${a.author}</td><td>${a.releasedate}</td><td>${a.period}</td>
    <td><a href="${ctx}/module/entity/article/deleteArticle.ehtm?id=${a.id}" onclick="return confirm('删除？')">删除</a></td></tr>
  </c:forEach>
</table>
</body></html>
