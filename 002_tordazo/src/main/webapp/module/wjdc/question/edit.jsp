<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>问题</h3>
<form action="${ctx}/module/wjdc/question/save.ehtm" method="post">
  <input type="hidden" name="question_id" value="${dform.question_id}"/>
  <input type="hidden" name="group_id" value="${dform.group_id}"/>
  问题 <input type="text" name="question_title" size="60" value="${dform.question_title}"/><br/>
  类型 <select name="question_type"><c:if test="${not empty dform.question_type}"><option selected>${dform.question_type}</option></c:if>
       <c:forEach items="${optioncode}" var="o"><c:if test="${not empty o.key and o.value != dform.question_type}"><option>${o.value}</option></c:if></c:forEach></select><br/>
  说明 <input type="text" name="remark" value="${dform.remark}"/><br/>
  选项（每行一个，依次为 A、B、C…）<br/>
  <c:forEach items="${answers}" var="a"><input type="text" name="result" value="${a.answer_name}"/><br/></c:forEach>
  <c:if test="${empty answers}"><c:forEach begin="1" end="4"><input type="text" name="result"/><br/></c:forEach></c:if>
  <input type="submit" value="保存"/>
</form>
</body></html>
