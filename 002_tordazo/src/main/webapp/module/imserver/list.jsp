<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>IM 用户</h3>
<p><a href="${ctx}/module/imserver/inintAddIMUser.ehtm">新增</a> <a href="${ctx}/module/imserver/selImUserById.ehtm">我的 IM</a></p>
<table border="1">
  <tr><th>编号</th><th>IM 账号</th><th>姓名</th><th>邮箱</th><th>状态</th><th>操作</th></tr>
  <c:forEach items="${itemlist}" var="u">
  <tr><td>${u.id}</td><td>${u.username}</td><td>${u.name}</td><td>${u.email}</td><td>${u.isstop == '1' ? '停用' : '启用'}</td>
      <td><a href="${ctx}/module/imserver/inintAddIMUser.ehtm?id=${u.id}">修改</a>
          <a href="${ctx}/module/imserver/StateIMUser.ehtm?id=${u.id}&state=${u.isstop == '1' ? '1' : '0'}">${u.isstop == '1' ? '启用' : '停用'}</a>
          <a href="${ctx}/module/imserver/delIMUser.ehtm?id=${u.id}">删除</a></td></tr>
  </c:forEach>
</table>
</body></html>
