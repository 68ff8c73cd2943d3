<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${pBean.paper_name}</h3><p>${pBean.remark}</p>
<c:if test="${not empty messages}"><p class="error">${messages}</p></c:if>
<c:forEach items="${hss}" var="h"><p>${h.paper_name}：${h.remark}</p></c:forEach>
<form action="${ctx}/module/wjdc/answer_client/papersubmit.ehtm" method="post">
  <input type="hidden" name="sj_id" value="${param.sj_id}"/>
  客户编号 <input type="text" name="unique_id" value="${param.unique_id}"/>
  状态 <select name="status"><c:forEach items="${t_code}" var="t"><option value="${t.key}">${t.value}</option></c:forEach></select>
  <c:forEach items="${q_list}" var="q" varStatus="s">
    <p>${s.count}. ${q.question_title}（${q.question_type}）</p>
    <c:forEach items="${q.pqanswers}" var="a">
      <label><input type="${q.question_type == '单选' ? 'radio' : 'checkbox'}" name="name${q.question_id}" value="${a.answer_id}"/>${a.answer_sign}. ${a.answer_name}</label>
      <input type="text" name="remark${q.question_id}${a.answer_id}" size="10"/><br/>
    </c:forEach>
  </c:forEach>
  <input type="submit" value="提交"/>
</form>
</body></html>
