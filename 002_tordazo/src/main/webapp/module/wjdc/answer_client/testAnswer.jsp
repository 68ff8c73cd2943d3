<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>试答：${pBean.paper_name}</h3>
<form action="${ctx}/module/wjdc/answer_client/saveTestPaper.ehtm" method="post">
  <input type="hidden" name="sj_id" value="${param.sj_id}"/>
  开始时间 <input type="text" name="testStartTime"/> 用时 <input type="text" name="testtimelength"/>
  结果 <input type="text" name="teststate"/> 有问题 <input type="text" name="isproblem"/><br/>
  过程 <input type="text" name="testprocess" size="40"/> 备注 <input type="text" name="remark"/>
  <c:forEach items="${q_list}" var="q" varStatus="s"><p>${s.count}. ${q.question_title}</p>
    <c:forEach items="${q.pqanswers}" var="a"><label><input type="radio" name="name${q.question_id}" value="${a.answer_id}"/>${a.answer_sign}. ${a.answer_name}</label><br/></c:forEach>
  </c:forEach>
  <input type="submit" value="保存试答"/>
</form>
</body></html>
