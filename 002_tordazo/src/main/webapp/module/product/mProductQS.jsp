<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>产品销售统计</h3>
<p><c:forEach begin="1" end="5" var="t"><a href="${ctx}/module/product/mProductQS.ehtm?pro_tid=${pro_tid}&statType=${t}">${t == 1 ? '日' : t == 2 ? '周' : t == 3 ? '月' : t == 4 ? '季' : '年'}</a> </c:forEach></p>
<p>${name} / ${num} (最大 ${max}, 合计 ${count})</p>
<table border="1"><tr><th>单号</th><th>客户</th><th>金额</th><th>时间</th></tr>
<c:forEach items="${itemlist}" var="o"><tr><td>${o.djbh}</td><td>${o.cname}</td><td>${o.totalmoney}</td><td>${o.create_time}</td></tr></c:forEach>
</table>
</body></html>
