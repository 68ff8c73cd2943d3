<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${pBean.paper_name}</h3>
<p>坐席：${arBean.user_name} 客户：${arBean.unique_id} ${arBean.cname}</p>
<c:forEach items="${q_list}" var="q" varStatus="s"><p>${s.count}. ${q.question_title}</p>
  <ul><c:forEach items="${q.answers}" var="a"><li>${a.counts > 0 ? '[√]' : '[ ]'} ${a.answer_sign}. ${a.answer_name} ${a.remark}</li></c:forEach></ul></c:forEach>
</body></html>
