<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${pbean.pro_name}</h3>
<p><a href="${ctx}/mobile/login/myclientIndex.ehtm">我的客户</a> <a href="${ctx}/mobile/login/salesIndex.ehtm">销售</a> <a href="${ctx}/mobile/login/queryIndex.ehtm">查询</a> <a href="${ctx}/mobile/login/achieveIndex.ehtm">业绩</a> <a href="${ctx}/mobile/login/workIndex.ehtm">工作</a> <a href="${ctx}/mobile/login/serviceIndex.ehtm">服务</a> <a href="${ctx}/mobile/login/staticIndex.ehtm">统计</a> <a href="${ctx}/mobile/login/login.ehtm">退出</a></p>
<p><a href="${ctx}/mobile/product/productList.ehtm">全部产品</a></p>
<p>编号 ${pbean.pro_no} 价格 ${pbean.pri_market} 说明 ${pbean.pro_summary}</p>
<p><a href="${ctx}/mobile/product/productIndex.ehtm?pro_tid=${pbean.pro_tid}&listtag=1">关注 ${n2}</a> <a href="${ctx}/mobile/product/productIndex.ehtm?pro_tid=${pbean.pro_tid}&listtag=2">报价 ${n3}</a> <a href="${ctx}/mobile/product/productIndex.ehtm?pro_tid=${pbean.pro_tid}&listtag=3">订单 ${n4}</a> <a href="${ctx}/mobile/product/detail_product.ehtm?pro_tid=${pbean.pro_tid}">详细</a></p>
<c:if test="${listtag == '1'}"><table border="1">
  <tr><th>时间</th><th>客户</th><th>人员</th></tr>
  <c:forEach items="${attenlist}" var="r">
  <tr><td>${r.calltime}</td><td>${r.cname}</td><td>${r.aname}</td></tr>
  </c:forEach>
</table>
</c:if>
<c:if test="${listtag == '2'}"><table border="1">
  <tr><th>时间</th><th>客户</th><th>金额</th></tr>
  <c:forEach items="${probjlist}" var="r">
  <tr><td>${r.create_time}</td><td>${r.cname}</td><td>${r.bj_zje}</td></tr>
  </c:forEach>
</table>
</c:if>
<c:if test="${listtag == '3'}"><table border="1">
  <tr><th>日期</th><th>单号</th><th>客户</th><th>金额</th></tr>
  <c:forEach items="${orderlist}" var="r">
  <tr><td>${r.rq}</td><td>${r.djbh}</td><td>${r.cname}</td><td>${r.totalmoney}</td></tr>
  </c:forEach>
</table>
</c:if>
</body></html>
