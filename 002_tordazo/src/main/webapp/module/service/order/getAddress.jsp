<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>收货地址</h3>
<p>${address}　金额 ${moneySum}　物流 ${wuliu} ${logistics}</p>
<p>省 <select><c:forEach items="${provinceList}" var="c"><option value="${c.id}">${c.name}</option></c:forEach></select>
   市 <select><c:forEach items="${cityList}" var="c"><option value="${c.id}">${c.name}</option></c:forEach></select>
   县 <select><c:forEach items="${countyList}" var="c"><option value="${c.id}">${c.name}</option></c:forEach></select></p>
</body></html>
