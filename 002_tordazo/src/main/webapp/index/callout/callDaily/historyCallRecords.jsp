<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>联系历史 ${sourceName}</h3>
<table border="1">
  <tr><th>时间</th><th>客户</th><th>电话</th><th>坐席</th><th>方式</th><th>结果</th><th></th></tr>
  <c:forEach items="${historyCallRecords}" var="r">
    <tr><td>${r.calltime}</td><td>${r.cname}</td><td>${r.telephone}</td><td>${r.user_name}</td><td>${r.astate_name}</td><td>${r.cstate2_name}</td>
      <td><a href="${ctx}/module/callout/lianxijiludetail.ehtm?tclid=${r.tclid}">详情</a></td></tr>
  </c:forEach>
</table>
</body></html>
