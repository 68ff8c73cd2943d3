<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>资讯查询</h3>
<form action="${ctx}/module/entity/article/queryArticleList.ehtm" method="post">
  专题 <select name="arttype"><option value="">全部</option><c:forEach items="${codelist}" var="k"><option value="${k.id}" ${k.id == arttype ? 'selected' : ''}>${k.name}</option></c:forEach></select>
  <select name="jstype"><option value="1">标题</option><option value="2" ${param.jstype == '2' ? 'selected' : ''}>内容</option></select>
  <input type="text" name="jscontent" value="${jscontent}"/>
  期号 <input type="text" name="period" value="${period}"/> 发布日期从 <input type="text" name="startime" value="${startime}"/> 到 <input type="text" name="endime" value="${endime}"/>
  <input type="submit" value="查询"/>
</form>
<p><a href="${ctx}/module/entity/article/queryArticleKind.ehtm?arttype=${arttype}">按专题浏览</a></p>
<ec:table items="itemlist" var="row" action="${ctx}/module/entity/article/queryArticleList.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="title" title="标题"/>
    <ec:column property="createdate" title="发布日期"/>
    <ec:column property="period" title="期号"/>
    <ec:column property="url" title="链接"/>
  </ec:row>
</ec:table>
</body></html>
