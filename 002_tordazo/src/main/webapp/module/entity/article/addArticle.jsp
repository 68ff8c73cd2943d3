<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新增资讯</h3>
<c:if test="${not empty fileFail}"><p>${fileFail}</p></c:if>
<form action="${ctx}/module/entity/article/saveArticle.ehtm" method="post" enctype="multipart/form-data">
  标题 <input type="text" name="title" value="${article.title}"/><br/>
  作者 <input type="text" name="author" value="${article.author}"/><br/>
  关键字 <input type="text" name="keywords" value="${article.keywords}"/><br/>
  发布时间 <input type="text" name="releasedate" value="${article.releasedate}"/><br/>
  期号 <input type="text" name="period" value="${article.period}"/><br/>
  链接 <input type="text" name="url" value="${article.url}"/><br/>
  摘要 <input type="text" name="summary" value="${article.summary}"/><br/>
  内容 <textarea name="content" rows="6" cols="60">${article.content}</textarea><br/>
  图片（10M以内） <input type="file" name="imgfile"/><br/>
  ${kindname1} <c:forEach items="${kind1}" var="k"><label><input type="checkbox" name="kind1" value="${k.id}"/>${k.name}</label> </c:forEach><br/>
  ${kindname2} <c:forEach items="${kind2}" var="k"><label><input type="checkbox" name="kind2" value="${k.id}"/>${k.name}</label> </c:forEach><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
