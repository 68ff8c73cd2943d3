<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>销售收入统计</h3>
<form action="${ctx}/module/dailysales/statistics/salesIncomeList.ehtm" method="post">
<input type="hidden" name="type" value="${param.type}"/>
<input type="hidden" name="id" value="${param.id}"/>
<input type="hidden" name="uid" value="${param.uid}"/>
<input type="hidden" name="dept_level" value="${param.dept_level}"/>
从 <input type="text" name="c_time" value="${param.c_time}"/>
到 <input type="text" name="c_time1" value="${param.c_time1}"/>
客户 <input type="text" name="cname" value="${cname}"/>
订单号 <input type="text" name="orderid" value="${orderid}"/>
付款比例 <select name="fkrate"><option value="">全部</option><option value="0" ${fkrate == '0' ? 'selected' : ''}>0%</option><option value="1" ${fkrate == '1' ? 'selected' : ''}>1-30%</option><option value="2" ${fkrate == '2' ? 'selected' : ''}>31-50%</option><option value="3" ${fkrate == '3' ? 'selected' : ''}>51-80%</option><option value="4" ${fkrate == '4' ? 'selected' : ''}>81-100%</option><option value="5" ${fkrate == '5' ? 'selected' : ''}>100%</option></select>
<input type="submit" value="查询"/>
</form>
<p>客户 ${clientsum}，订单 ${ordersum}，产品 ${prosum}，订单金额 ${moneysum}，实收 ${factsum}</p>
<table border="1">
  <tr><th>订单号</th><th>客户</th><th>金额</th><th>实收</th><th>比例(%)</th><th>成交类型</th><th>创建人</th><th>时间</th></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.djbh}</td><td>${r.cname}</td><td>${r.totalmoney}</td><td>${r.factincome}</td><td>${r.rate}</td><td>${crm_deal_type[r.crm_deal_type]}</td><td>${r.creatperson}</td><td>${r.create_time}</td></tr>
  </c:forEach>
</table>
<p>图表：${djbhArray} / ${factincomeArray} / ${moneysumArray}（最大 ${max}）</p>
</body></html>
