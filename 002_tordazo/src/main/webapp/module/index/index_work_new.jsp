<%@ include file="/commons/taglibs.jsp"%>
<html><head><title>InfoCRM</title></head><body>
<p>${userinfo.real_name}（${userinfo.user_name}） <a href="${ctx}/login/logout.ehtm">退出</a></p>
<ul id="menu">
<c:forEach items="${menuList}" var="m">
  <li><a href="${ctx}/login/tree.ehtm?sign=${m.id}" target="tree">${m.name}</a></li>
</c:forEach>
</ul>
<table border="1">
  <tr><th>私有客户</th><th>公共客户</th><th>本月订单</th><th>本月呼叫</th><th>消息</th><th>本月业绩</th><th>本月工单</th></tr>
  <tr><td id="privateSum">${privateSumSession}</td><td id="publicSum">${publicSumSession}</td><td id="orderSum">${orderSumSession}</td>
      <td id="callSum">${callSumSession}</td><td id="messageSum">${messageSumSession}</td><td id="yejiSum">${yejiSum}</td><td id="serviceSum">${serviceSum}</td></tr>
</table>
<iframe name="left" src="${ctx}/login/home_left.ehtm?userid=${userid}&user_type=${user_type}" width="300" height="300"></iframe>
<iframe name="tree" width="300" height="500"></iframe>
<iframe name="main" src="${ctx}/login/defaultIndex.ehtm" width="900" height="500"></iframe>
</body></html>
