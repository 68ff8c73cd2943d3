<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>价格: ${productPrice.pro_name}</h3>
<table border="1">
  <tr><th>市场价</th><td>${productPrice.pri_market}</td></tr>
  <tr><th>批发价</th><td>${productPrice.pri_wholesale}</td></tr>
  <tr><th>最高零售价</th><td>${productPrice.pri_maxretail}</td></tr>
  <tr><th>最低零售价</th><td>${productPrice.pri_minretail}</td></tr>
  <tr><th>最高批发价</th><td>${productPrice.pri_maxwholesale}</td></tr>
  <tr><th>最低批发价</th><td>${productPrice.pri_minwholesale}</td></tr>
  <tr><th>最高价</th><td>${productPrice.pri_tiptop}</td></tr>
  <tr><th>最低价</th><td>${productPrice.pri_lowest}</td></tr>
  <tr><th>分期</th><td>${productPrice.pri_bystages}</td></tr>
</table>
<h4>销售渠道</h4>
<table border="1"><tr><th>渠道</th><th>价格</th><th>说明</th></tr>
<c:forEach items="${proChnanels}" var="c"><tr><td>${c.channel}</td><td>${c.channel_pice}</td><td>${c.channel_mark}</td></tr></c:forEach></table>
<h4>竞争对手</h4>
<table border="1"><tr><th>对手</th><th>产品</th><th>价格</th><th>说明</th></tr>
<c:forEach items="${proCompetitors}" var="c"><tr><td>${c.competitors}</td><td>${c.comp_product}</td><td>${c.comp_price}</td><td>${c.comp_mark}</td></tr></c:forEach></table>
</body></html>
