<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单显示的客户字段</h3>
<c:if test="${not empty suc}"><p>${suc}</p></c:if>
<c:if test="${not empty cbean}"><p>客户 ${cbean.cname} (${cbean.cid})</p></c:if>
<form action="${ctx}/module/client/fieldcustom/saveOrderCustom.ehtm" method="post">
<c:forEach begin="1" end="6" var="i">
  <c:set var="prop" value="tpindex${i}"/><c:set var="nprop" value="tpname${i}"/>
  第${i}项 <select name="tpindex${i}">
    <c:forEach items="${userTypeMap}" var="u"><option value="${u.key}" ${u.key == dform[prop] ? 'selected' : ''}>${u.value}</option></c:forEach></select>
  显示名称 <input type="text" name="tpname${i}" value="${dform[nprop]}"/><br/>
</c:forEach>
<input type="submit" value="保存"/>
</form>
</body></html>
