<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${pBean.paper_name}</h3>
<c:forEach items="${q_list}" var="q" varStatus="s"><p>${s.count}. ${q.question_title}</p>
  <ul><c:forEach items="${q.pqanswers}" var="a"><li>${a.answer_sign}. ${a.answer_name}</li></c:forEach></ul></c:forEach>
</body></html>
