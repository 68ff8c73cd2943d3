<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>微信客户</h3>
<form action="${ctx}/weixin/selectClient.ehtm" method="post">
  <input type="hidden" name="wxaccount" value="${wxaccount}"/>
  微信 openid <input type="text" name="openid" value="${openid}"/>
  姓名 <input type="text" name="cname" value="${cname}"/> 电话 <input type="text" name="tel" value="${tel}"/> <input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>编号</th><th>姓名</th><th>电话</th><th>单位</th><th>操作</th></tr>
  <c:forEach items="${clientlist}" var="c">
  <tr><td>${c.cid}</td><td>${c.cname}</td><td>${c.telephone}</td><td>${c.theircompany}</td>
      <td><a href="${ctx}/module/client/maintain/detailView.ehtm?id=${c.cid}&iswx=1">详情</a>
          <c:if test="${not empty openid}"><a href="#" onclick="return wx('editWx', 'cid=${c.cid}&wxid=${openid}')">绑定微信</a></c:if>
          <a href="#" onclick="return wx('lostWx', 'cid=${c.cid}')">解除绑定</a></td></tr>
  </c:forEach>
</table>
<p>${empty openid ? '' : '查看 '}<c:if test="${not empty openid}"><a href="#" onclick="return wx('checkClientId', 'wxid=${openid}')">${openid} 绑定的客户</a></c:if></p>
<pre id="answer"></pre>
<p><a href="${ctx}/weixin/clientinfo.ehtm?wxaccount=${wxaccount}">客户信息</a> <a href="${ctx}/weixin/wxKntList.ehtm">知识</a>
   <a href="${ctx}/weixin/wxOrderList.ehtm?wxid=${openid}&wxaccount=${wxaccount}">订单</a></p>
<script>
function wx(what, q) {
  fetch('${ctx}/weixin/' + what + '.ehtm?' + q).then(function (r) { return r.text(); })
    .then(function (t) { document.getElementById('answer').textContent = t; });
  return false;
}
</script>
</body></html>
