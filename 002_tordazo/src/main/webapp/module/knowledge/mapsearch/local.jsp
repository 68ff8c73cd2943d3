<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>地图搜索</h3>
<p>${mapkey}</p>
<ul><c:forEach items="${keylist}" var="m"><li>${m.mapkey} ${m.maptime}</li></c:forEach></ul>
</body></html>
