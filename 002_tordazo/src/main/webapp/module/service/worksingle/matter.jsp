<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>待办工单 ${matterCount}</h3>
<ul><c:forEach items="${itemlist}" var="w"><li>${w.wcName} ${w.wjid} ${w.step} ${w.wdate}</li></c:forEach></ul>
</body></html>
