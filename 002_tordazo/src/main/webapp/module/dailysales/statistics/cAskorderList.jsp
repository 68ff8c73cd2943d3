<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>询单统计</h3>
<form action="${ctx}/module/dailysales/statistics/cAskorderList.ehtm" method="post">
<input type="hidden" name="type" value="${param.type}"/>
<input type="hidden" name="id" value="${param.id}"/>
<input type="hidden" name="uid" value="${param.uid}"/>
<input type="hidden" name="dept_level" value="${param.dept_level}"/>
从 <input type="text" name="c_time" value="${param.c_time}"/>
到 <input type="text" name="c_time1" value="${param.c_time1}"/>
<input type="submit" value="查询"/>
</form>
<p>订单 ${sums.n1}，订单金额 ${sums.n2}，成交金额 ${sums.n3}，实收 ${sums.n4}，报价 ${sums.n6}，报价次数 ${sums.n7}</p>
<table border="1">
  <tr><th>坐席</th><th>订单数</th><th>订单金额</th><th>下单客户</th><th>实收</th><th>未收</th><th>报价金额</th><th>报价次数</th><th>关注客户</th><th>报价客户</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.real_name}${r.user_name}</td><td><a href="${ctx}/module/dailysales/statistics/orderClientList.ehtm?userid=${r.user_name}&c_time=${c_time}&c_time1=${c_time1}">${r.n1}</a></td><td>${r.n2}</td><td>${r.n3}</td><td>${r.n4}</td><td>${r.n5}</td><td><a href="${ctx}/module/dailysales/statistics/bjClientList.ehtm?userid=${r.user_name}&c_time=${c_time}&c_time1=${c_time1}">${r.n6}</a></td><td>${r.n7}</td><td><a href="${ctx}/module/dailysales/statistics/attenClientList.ehtm?userid=${r.user_name}&c_time=${c_time}&c_time1=${c_time1}">${r.n8}</a></td><td>${r.n9}</td></tr>
  </c:forEach>
</table>
<p>共 ${listcount} 行</p>
<p>图表1：${cpb1.name} / ${cpb1.num}（最大 ${cpb1.max}）</p>
<p>图表2：${cpb2.name} / ${cpb2.num}（最大 ${cpb2.max}）</p>
<p>图表3：${cpb3.name} / ${cpb3.num}（最大 ${cpb3.max}）</p>
<p>图表4：${cpb4.name} / ${cpb4.num}（最大 ${cpb4.max}）</p>
<p>图表5：${cpb5.name} / ${cpb5.num}（最大 ${cpb5.max}）</p>
<p>图表6：${cpb6.name} / ${cpb6.num}（最大 ${cpb6.max}）</p>
<p>图表7：${cpb7.name} / ${cpb7.num}（最大 ${cpb7.max}）</p>
<p>图表8：${cpb8.name} / ${cpb8.num}（最大 ${cpb8.max}）</p>
<p>漏斗：${nameList} / ${numList}</p>
</body></html>
