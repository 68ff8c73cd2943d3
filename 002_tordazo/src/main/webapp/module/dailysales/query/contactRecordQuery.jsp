<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>联系记录查询</h3>
<form action="${ctx}/module/dailysales/query/contactRecordQuery.ehtm" method="post">
坐席状态 <input type="text" name="astate" value="${astate}"/>
跟踪意向 <input type="text" name="cstate1" value="${cstate1}"/>
从 <input type="text" name="startdate" value="${startdate}"/>
到 <input type="text" name="enddate" value="${enddate}"/>
坐席帐号 <input type="text" name="uname" value="${uname}"/>
电话 <input type="text" name="telephone" value="${param.telephone}"/>
类型 <select name="types"><option value="">全部</option><option value="1" ${types == '1' ? 'selected' : ''}>呼出</option><option value="2" ${types == '2' ? 'selected' : ''}>其他</option></select>
<input type="submit" value="查询"/>
</form>
<table border="1">
  <tr><th>时间</th><th>客户</th><th>坐席</th><th>电话</th><th>坐席状态</th><th>跟踪意向</th><th>记录</th><th>订单</th><th>工单</th><th>问卷</th><th>邮件</th><th>短信</th></tr>
  <c:forEach items="${callOutHistoryList}" var="r">
  <tr><td>${r.calldate}</td><td>${r.cname}</td><td>${r.aname}</td><td>${r.telephone}</td><td>${r.astate}</td><td>${r.cstate2}</td><td>${r.crecordlog}</td><td>${r.dd}</td><td>${r.gd}</td><td>${r.wj}</td><td>${r.emailcount}</td><td>${r.smscount}</td></tr>
  </c:forEach>
</table>
</body></html>
