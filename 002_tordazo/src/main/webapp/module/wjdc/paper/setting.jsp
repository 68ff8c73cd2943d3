<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${dform.question_title}</h3>
<form action="${ctx}/module/wjdc/paper/savesetting.ehtm" method="post">
  <input type="hidden" name="pq_id" value="${param.id}"/>
  顺序 <input type="text" name="pq_sort" value="${dform.sort}"/> 说明 <input type="text" name="pq_remark" value="${dform.remark}"/><br/>
  <table border="1">
  <tr><th>选项</th><th>选后转到</th><th>说明</th></tr>
  <c:forEach items="${answers}" var="a">
  <tr><td><input type="hidden" name="answer_id" value="${a.answer_sign}"/>${a.answer_sign}. ${a.answer_name}</td>
      <td><select name="next_question_id"><option value="">结束</option><c:forEach items="${paperQuestionList}" var="q"><option value="${q.question_id}" ${q.question_id == a.next_question_id ? 'selected' : ''}>${q.question_title}</option></c:forEach></select></td>
      <td><input type="text" name="remark" value="${a.remark}"/></td></tr>
  </c:forEach>
  </table>
  <input type="submit" value="保存"/>
</form>
</body></html>
