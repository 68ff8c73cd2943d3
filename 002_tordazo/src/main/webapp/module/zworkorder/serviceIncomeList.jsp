<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>服务收入</h3>
<form action="${ctx}/module/zworkorder/serviceIncomeList.ehtm" method="post">
  <input type="hidden" name="type" value="${type}"/><input type="hidden" name="id" value="${id}"/>
  <input type="hidden" name="uid" value="${uid}"/><input type="hidden" name="dept_level" value="${dept_level}"/>
  客户 <input type="text" name="cname" value="${cname}"/> 工单号 <input type="text" name="serviceid" value="${serviceid}"/>
  日期 <input type="text" name="c_time" value="${c_time}"/> 至 <input type="text" name="c_time1" value="${c_time1}"/>
  回款率 <select name="fkrate"><option value=""></option><option value="0">0</option><option value="1">1-30%</option><option value="2">31-50%</option>
  <option value="3">51-80%</option><option value="4">81-100%</option><option value="5">100%</option></select>
  <input type="submit" value="查询"/>
</form>
<p>客户 ${clientsum}　工单 ${ordersum}　应收 ${moneysum}　实收 ${factsum}</p>
<table border="1">
  <tr><th>编号</th><th>客户</th><th>业务类型</th><th>应收</th><th>实收</th><th>回款率</th><th>创建人</th><th>创建时间</th></tr>
  <c:forEach items="${itemlist}" var="w">
  <tr><td>${w.id}</td><td>${w.clientname}</td><td>${w.ywtype}</td><td>${w.ffmonery}</td><td>${w.ssmonery}</td><td>${w.rate}%</td><td>${w.create_use}</td><td>${w.create_time}</td></tr>
  </c:forEach>
</table>
</body></html>
