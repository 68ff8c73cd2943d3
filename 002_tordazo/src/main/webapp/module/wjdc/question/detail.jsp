<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${dform.question_title}（${dform.question_type}）</h3>
<ul><c:forEach items="${answers}" var="a"><li>${a.answer_sign}. ${a.answer_name}</li></c:forEach></ul>
</body></html>
