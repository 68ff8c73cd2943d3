<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>新增期刊</h3>
<form action="${ctx}/module/entity/journal/saveJournal.ehtm" method="post">
  期号 <input type="text" name="period" value="${journal.period}"/><br/>
  日期 <input type="text" name="createdate" value="${journal.createdate}"/><br/>
  头条资讯编号 <input type="text" name="head" value="${journal.head}"/><br/>
  其他资讯编号（逗号分隔） <input type="text" name="contentids"/><br/>
  <input type="submit" value="保存"/>
</form>
<iframe src="${ctx}/module/entity/journal/addArticleToJournal.ehtm" width="90%" height="300"></iframe>
</body></html>
