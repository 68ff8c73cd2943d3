<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改客户类型</h3>
<form action="${ctx}/module/client/maintain/save.ehtm" method="post">
  <input type="hidden" name="ceid" value="${perform.ceid}"/>
  <input type="hidden" name="temp1" value="${perform.temp1}"/>
  <input type="hidden" name="temp2" value="${perform.temp2}"/>
  客户类型 <select name="ctype"><c:forEach items="${customer_type}" var="s"><option value="${s.key}" ${s.key == perform.ctype ? 'selected' : ''}>${s.value}</option></c:forEach></select>
  ${htmlCode}
  <input type="submit" value="保存"/>
</form>
</body></html>
