<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${dform.question_title}</h3>
<form action="${ctx}/module/wjdc/showpaper/answer.ehtm" method="post">
  <input type="hidden" name="pq_id" value="${pq_id}"/>
  <c:forEach items="${answers}" var="a"><label><input type="radio" name="answer_id" value="${a.answer_sign}"/>${a.answer_sign}. ${a.answer_name}</label><br/></c:forEach>
  <input type="submit" value="下一题"/>
</form>
</body></html>
