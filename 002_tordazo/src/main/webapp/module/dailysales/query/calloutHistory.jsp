<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>联系历史</h3>
<form action="${ctx}/module/dailysales/query/callOutHistory.ehtm" method="post">
<input type="hidden" name="calltype" value="${param.calltype}"/>
客户编号 <input type="text" name="cid" value="${cid}"/>
坐席编号 <input type="text" name="aid" value="${aid}"/>
跟踪意向 <input type="text" name="cstate1" value="${param.cstate1}"/>
坐席状态 <input type="text" name="astate" value="${param.astate}"/>
从 <input type="text" name="startdate" value="${param.startdate}"/>
到 <input type="text" name="enddate" value="${param.enddate}"/>
电话 <input type="text" name="telephone" value="${param.telephone}"/>
<input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>时间</th><th>客户</th><th>坐席</th><th>电话</th><th>坐席状态</th><th>跟踪意向</th><th>记录</th><th>订单</th><th>工单</th><th>问卷</th><th>附件</th></tr>
  <c:forEach items="${callOutHistoryList}" var="r">
  <tr><td>${r.calldate}</td><td>${r.cname}</td><td>${r.aname}</td><td>${r.telephone}</td><td>${r.astate}</td><td>${r.cstate2}</td><td>${r.crecordlog}</td><td>${r.orderid}</td><td>${r.complaintid}</td><td>${r.questionpaperid}</td><td>${r.bussinessone}</td></tr>
  </c:forEach>
</table>
<p>共 ${totalRows} 条。近30天：${name}<br/>${num}（最大 ${max}）</p>
</body></html>
