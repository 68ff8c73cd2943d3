<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>期刊浏览</h3>
<form method="post"><select name="jstype"><option value="1">标题</option><option value="2">内容</option></select>
  <input type="text" name="jscontent" value="${jscontent}"/> <input type="submit" value="查询"/></form>
<p>年份：<c:forEach items="${listdate}" var="d">${d.createdate} </c:forEach></p>
<p>各期：<c:forEach items="${listjournal}" var="j"><a href="${ctx}/module/entity/journal/journalDetail.ehtm?journalid=${j.id}">第${j.period}期</a> </c:forEach></p>
<h4>最新头条</h4>
<ul><c:forEach items="${listarticle}" var="a"><li><a href="${ctx}/module/entity/journal/journalDetail.ehtm?journalid=${a.id}">第${a.period}期 ${a.title}</a> ${a.releasedate}</li></c:forEach></ul>
</body></html>
