<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>选项</h3>
<ul><c:forEach items="${itemlist}" var="c"><li>${c.value} ${c.name}</li></c:forEach></ul>
</body></html>
