<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<c:choose><c:when test="${empty readflag}">
<p><a href="${ctx}/module/client/classification/edit.ehtm?id=${id}">新增分类</a></p>
<table border="1"><tr><th>分类</th><th>说明</th><th>客户数</th><th>成功</th><th>订单</th><th>物流</th><th>操作</th></tr>
<c:forEach items="${itemlist}" var="r"><tr><td>${r.name}</td><td>${r.other}</td><td>${r.num}</td><td>${r.num1}</td><td>${r.num2}</td><td>${r.num3}</td>
  <td><c:if test="${not empty r.id}">
    <a href="${ctx}/module/client/classification/list.ehtm?id=${r.id}&flag=0">下级</a>
    <a href="${ctx}/module/client/classification/list.ehtm?id=${r.id}&flag=1">客户</a>
    <a href="${ctx}/module/client/classification/clientindex.ehtm?id=${r.id}">加入客户</a>
    <a href="${ctx}/module/client/classification/update.ehtm?id=${r.id}">修改</a>
    <a href="${ctx}/module/client/classification/delete.ehtm?id=${r.id}&pid=${id}">删除</a></c:if></td></tr></c:forEach>
</table>
</c:when><c:otherwise>
<p>分类客户数：${name} / ${num}（最多 ${max}）</p>
<table border="1"><tr><th>分类</th><th>说明</th><th>客户数</th><th>申请人</th><th>操作</th></tr>
<c:forEach items="${itemlist}" var="r"><tr><td>${r.name}</td><td>${r.other}</td><td>${r.num}</td><td>${r.agent}</td>
  <td><a href="${ctx}/module/client/classification/readlist.ehtm?id=${r.id}&flag=0&sign=${sign}">下级</a>
    <a href="${ctx}/module/client/classification/info.ehtm?id=${r.id}">客户</a>
    <c:if test="${r.isapp != '1'}"><a href="${ctx}/module/client/classification/app.ehtm?id=${r.id}&classid=${id}&flag=0&sign=${sign}&num=${r.num}">申请</a></c:if>
    <c:if test="${r.isapp == '1' && r.isassign != '1'}">
      <form style="display:inline" action="${ctx}/module/client/classification/assign.ehtm" method="post">
        <input type="hidden" name="id" value="${r.id}"/><input type="hidden" name="classid" value="${id}"/><input type="hidden" name="flag" value="0"/>
        <input type="hidden" name="sign" value="${sign}"/><input type="hidden" name="num" value="${r.num}"/><input type="hidden" name="agent" value="${r.agent_id}"/>
        <input type="submit" value="分配给申请人"/></form></c:if>
    <c:if test="${r.isassign == '1'}">已分配</c:if></td></tr></c:forEach>
</table>
</c:otherwise></c:choose>
</body></html>
