<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${pBean.paper_name}</h3>
<form action="${ctx}/module/wjdc/answer_client/papersubmit.ehtm" method="post">
  <input type="hidden" name="sj_id" value="${param.sj_id}"/>
  <input type="hidden" name="tclid" value="${tclid}"/> 客户编号 <input type="text" name="unique_id"/>
  状态 <select name="status"><c:forEach items="${t_code}" var="t"><option value="${t.key}">${t.value}</option></c:forEach></select>
  <c:forEach items="${q_list}" var="q" varStatus="s"><p>${s.count}. ${q.question_title}</p>
    <c:forEach items="${q.pqanswers}" var="a"><label><input type="radio" name="name${q.question_id}" value="${a.answer_id}"/>${a.answer_sign}. ${a.answer_name}</label><br/></c:forEach>
  </c:forEach>
  <input type="submit" value="提交"/>
</form>
</body></html>
