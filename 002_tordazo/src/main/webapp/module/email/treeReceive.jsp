<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮箱</h3>
<ul>
  <c:forEach items="${list}" var="s">
  <li>${s.fromaddress} (${s.mailserverpop}):
      <a href="${ctx}/module/email/receiveMailList.ehtm?id=${s.id}">已收邮件</a>
      <a href="${ctx}/module/email/receiveMailList.ehtm?id=${s.id}&retag=0">收取新邮件</a></li>
  </c:forEach>
</ul>
</body></html>
