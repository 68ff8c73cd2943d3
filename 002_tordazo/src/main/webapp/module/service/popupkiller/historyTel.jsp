<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>今日来电</h3>
<table border="1">
  <tr><th>时间</th><th>号码</th><th>操作</th></tr>
  <c:forEach items="${callNumList}" var="r">
  <tr><td>${r.create_date}</td><td>${r.callernum}</td><td><a href="${ctx}/module/service/popupkiller/index.ehtm?callnum=${r.callernum}&callType=0" target="_top">弹屏</a></td></tr>
  </c:forEach>
</table>
</body></html>
