<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单收款</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p>工单 ${wbean.id}</p>
<form action="${ctx}/mobile/product/saveFinancial.ehtm" method="post">
<input type="hidden" name="service_type" value="${param.service_type}"/><input type="hidden" name="service_id" value="${param.service_id}"/><input type="hidden" name="customer_id" value="${param.customer_id}"/>
客户 <input type="text" name="customer_name" value="${obean.cname}"/><br/>
金额 <input type="text" name="money_num"/><br/>
发票号 <input type="text" name="document_number"/><br/>
收单时间 <input type="text" name="rec_time"/><br/>
备注 <input type="text" name="explain_e"/><br/>
<input type="submit" value="保存"/>
</form>
<table border="1">
  <tr><th>时间</th><th>金额</th><th>发票号</th></tr>
  <c:forEach items="${rlist}" var="r">
  <tr><td>${r.rec_time}</td><td>${r.money_num}</td><td>${r.document_number}</td></tr>
  </c:forEach>
</table>
</body></html>
