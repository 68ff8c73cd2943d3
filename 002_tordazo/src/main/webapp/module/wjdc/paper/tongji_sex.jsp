<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${pBean.paper_name}</h3>
<c:forEach items="${hss}" var="h"><p>${h.paper_name}：${h.remark}</p></c:forEach>
<c:forEach items="${q_list}" var="q">
  <p>${q.question_id}. ${q.question_title}</p>
  <ul><c:forEach items="${q.answers}" var="a"><li>${a.answer_sign}. ${a.answer_name} → ${a.next_question_id == '0' ? '结束' : a.next_question_id} ${a.remark}</li></c:forEach></ul>
</c:forEach>
</body></html>
