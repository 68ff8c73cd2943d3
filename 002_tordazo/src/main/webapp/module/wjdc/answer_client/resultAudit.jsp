<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${pBean.paper_name}</h3>
<p>坐席：${arBean.user_name} 客户：${arBean.unique_id} ${arBean.cname}</p>
<c:forEach items="${q_list}" var="q" varStatus="s"><p>${s.count}. ${q.question_title}</p>
  <ul><c:forEach items="${q.answers}" var="a"><li>${a.counts > 0 ? '[√]' : '[ ]'} ${a.answer_sign}. ${a.answer_name} ${a.remark}</li></c:forEach></ul></c:forEach>
<form action="${ctx}/module/wjdc/answer_client/auditSave.ehtm" method="post">
  <input type="hidden" name="result_id" value="${arBean.id}"/>
  <select name="status"><c:forEach items="${t_code}" var="t"><option value="${t.key}" ${t.key == arBean.status ? 'selected' : ''}>${t.value}</option></c:forEach></select>
  <input type="submit" value="审核"/>
</form>
</body></html>
