<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>城市</h3>
<ul>
<c:forEach items="${list1}" var="p"><li>${p.name}<ul>
  <c:forEach items="${list2}" var="c"><c:if test="${c.p_id == p.id}"><li>${c.name} ${c.value}</li></c:if></c:forEach>
</ul></li></c:forEach>
</ul>
</body></html>
