<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>期刊</h3>
<form action="${ctx}/module/entity/journal/listJournal.ehtm" method="post">
  期号 <input type="text" name="period" value="${period}"/> 头条标题 <input type="text" name="title" value="${title}"/>
  日期从 <input type="text" name="beginTime" value="${beginTime}"/> 到 <input type="text" name="endTime" value="${endTime}"/> <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/entity/journal/addJournal.ehtm">新增期刊</a> <a href="${ctx}/module/entity/journal/queryJournalPeriod.ehtm">浏览</a></p>
<table border="1"><tr><th>期号</th><th>头条</th><th>日期</th><th>操作</th></tr>
<c:forEach items="${itemlist}" var="j"><tr><td>${j.period}</td>
  <td><c:forEach items="${articles}" var="a"><c:if test="${a.id == j.head}">${a.title}</c:if></c:forEach></td><td>${j.createdate}</td>
  <td><a href="${ctx}/module/entity/journal/journalDetail.ehtm?journalid=${j.id}">查看</a>
    <a href="${ctx}/module/entity/journal/deleteJournal.ehtm?id=${j.id}" onclick="return confirm('删除？')">删除</a></td></tr></c:forEach>
</table>
</body></html>
