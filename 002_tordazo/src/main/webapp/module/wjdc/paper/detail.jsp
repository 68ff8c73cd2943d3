<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${dform.paper_name}</h3><p>${dform.remark}</p><p>问题数：<span id="questionCount">${questionCount}</span></p>
<ul><c:forEach items="${quesTypeList}" var="t"><li>${t.question_type}：${t.count}</li></c:forEach></ul>
</body></html>
