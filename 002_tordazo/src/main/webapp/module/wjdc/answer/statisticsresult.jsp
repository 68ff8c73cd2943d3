<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>${pBean.paper_name}：有效答卷 <span id="ccc">${ccc}</span> 份</h3>
<form action="${ctx}/module/wjdc/answer/statisticsresult.ehtm" method="post">
  坐席 <input type="text" name="user_name" value="${dform.user_name}"/> 时间 <input type="text" name="create_time" value="${dform.create_time}"/>-<input type="text" name="end_time" value="${dform.end_time}"/>
  <input type="submit" value="统计"/>
</form>
<c:forEach items="${q_list}" var="q" varStatus="s"><p>${s.count}. ${q.question_title}（${q.count}）</p>
  <table border="1"><c:forEach items="${q.answers}" var="a">
    <tr><td>${a.answer_sign}. ${a.answer_name}</td><td>${a.counts}</td><td><a href="${ctx}/module/wjdc/answer/answerCList.ehtm?answer_id=${a.answer_id}">客户</a></td></tr></c:forEach></table>
</c:forEach>
</body></html>
