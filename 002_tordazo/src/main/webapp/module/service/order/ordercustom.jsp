<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单展示设置</h3>
<c:if test="${not empty suc}"><p>${suc}</p></c:if>
<form action="${ctx}/module/service/order/ordercustomUpdate.ehtm" method="post">
<c:forEach items="${statelist}" var="s" varStatus="i">${s.value} <input type="text" name="clientstate${i.index + 1}" value="${s.name}"/><br/></c:forEach>
  <input type="submit" value="保存"/>
</form>
</body></html>
