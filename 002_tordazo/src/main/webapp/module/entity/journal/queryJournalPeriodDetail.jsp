<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>第${newArticleBean.period}期 ${newArticleBean.title}</h3>
<p>${newArticleBean.releasedate}</p>
<p>${newArticleBean.content}</p>
<form method="post"><input type="hidden" name="journalid" value="${journalid}"/><select name="jstype"><option value="1">标题</option><option value="2">内容</option></select>
  <input type="text" name="jscontent" value="${jscontent}"/> <input type="submit" value="查询"/></form>
<ul><c:forEach items="${listarticle}" var="a"><li>${a.title} ${a.releasedate}</li></c:forEach></ul>
</body></html>
