<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${staticName}</h3>
<table border="1">
  <tr><th>n1</th><th>n2</th><th>n3</th><th>n4</th><th>n13</th></tr>
  <tr><td>${logBean.n1}</td><td>${logBean.n2}</td><td>${logBean.n3}</td><td>${logBean.n4}</td><td>${logBean.n13}</td></tr>
</table>
<p><c:forEach items="1,2,3,4,5,6" var="s"><a href="${ctx}/login/home_chart.ehtm?charttype=${charttype}&staticId=${s}">${s}</a> </c:forEach></p>
</body></html>
