<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>质检单列表</h3>
<form action="${ctx}/module/dailysales/query/qualityList.ehtm" method="post">
质检人 <input type="text" name="qualityer" value="${param.qualityer}"/>
结果 <select name="qualitytype"><option value="">全部</option><option value="2" ${param.qualitytype == '2' ? 'selected' : ''}>有误</option><option value="3" ${param.qualitytype == '3' ? 'selected' : ''}>无误</option></select>
意见 <input type="text" name="qualitylog" value="${param.qualitylog}"/>
从 <input type="text" name="startdate" value="${param.startdate}"/>
到 <input type="text" name="enddate" value="${param.enddate}"/>
<input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>质检人</th><th>结果</th><th>时间</th><th>意见</th><th></th></tr>
  <c:forEach items="${qualityList}" var="q">
  <tr><td>${q.qualityerName}</td><td>${q.qualitytype}</td><td>${q.qualitytime}</td><td>${q.qualitylog}</td><td><a href="${ctx}/module/dailysales/query/qualityOld.ehtm?tclid=${q.tclid}">质检单</a></td></tr>
  </c:forEach>
</table>
</body></html>
