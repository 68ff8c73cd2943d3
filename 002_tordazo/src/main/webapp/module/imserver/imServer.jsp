<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>在线 IM</h3>
<c:choose>
  <c:when test="${ib == 'no'}"><p>当前用户没有 IM 账号。</p></c:when>
  <c:otherwise>
    <p>IM 账号 ${ib.username} (${ib.name})</p>
    <p><a href="http://${webchat.ip}:${webchat.port}/${webchat.chatname}/?username=${ib.username}&password=${ib.password}">进入 ${webchat.projectname} 网页聊天</a></p>
  </c:otherwise>
</c:choose>
</body></html>
