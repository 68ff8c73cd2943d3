<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>问卷</h3>
<table border="1">
  <tr><th>问卷</th><th>操作</th></tr>
  <c:forEach items="${itemlist}" var="p">
  <tr><td>${p.paper_name}</td>
      <td><a href="${ctx}/module/wjdc/answer/statisticsresult.ehtm?sj_id=${p.paper_id}">统计</a>
          <a href="${ctx}/module/wjdc/answer/pieChart.ehtm?sj_id=${p.paper_id}">状态分布</a></td></tr>
  </c:forEach>
</table>
</body></html>
