<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>出入库: ${productBean.pro_name}</h3>
<p>入库 ${incount} 出库 ${outcount} 库存 ${count}</p>
<form action="${ctx}/module/product/updaProStorage.ehtm" method="post">
  <input type="hidden" name="pro_id" value="${productBean.pro_id}"/>
  类型 <select name="storage_type"><option value="0">入库</option><option value="1">出库</option></select>
  数量 <input type="text" name="storage_count"/> 时间 <input type="text" name="storage_time" value="${nowtime}"/>
  经手人 <input type="text" name="storage_person" value="${productBean.storage_person}"/>
  备注 <select name="remark"><c:forEach items="${bzMap}" var="b"><option value="${b.key}">${b.value}</option></c:forEach></select>
  <input type="submit" value="保存"/>
</form>
<table border="1"><tr><th>类型</th><th>数量</th><th>时间</th><th>经手人</th><th>备注</th><th>录入时间</th><th>录入人</th></tr>
<c:forEach items="${itemlist}" var="s"><tr><td>${s.storage_type == '0' ? '入库' : '出库'}</td><td>${s.storage_count}</td><td>${s.storage_time}</td><td>${s.storage_person}</td><td>${s.remark}</td><td>${s.createtime}</td><td>${s.createperson}</td></tr></c:forEach>
</table>
</body></html>
