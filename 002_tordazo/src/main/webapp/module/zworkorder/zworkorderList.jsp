<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单统计</h3>
<form action="${ctx}/module/zworkorder/zworkorderList.ehtm" method="post">
  <input type="hidden" name="type" value="${param.type}"/><input type="hidden" name="id" value="${param.id}"/>
  <input type="hidden" name="uid" value="${param.uid}"/><input type="hidden" name="dept_level" value="${param.dept_level}"/>
  创建日期 <input type="text" name="c_time" value="${c_time}"/> 至 <input type="text" name="c_time1" value="${c_time1}"/> <input type="submit" value="统计"/>
</form>
<table border="1">
  <tr><th>坐席</th><c:forEach items="${cstateoneMap}" var="t"><th>${t.value}</th></c:forEach></tr>
  <c:forEach items="${itemlist}" var="r">
  <tr><td>${r.real_name}</td>
    <c:forEach items="${cstateoneMap}" var="t"><c:set var="k" value="${t.key}"/>
      <td><a href="${ctx}/module/zworkorder/zwList.ehtm?userid=${r.user_name}&amp;statetext=${cstateoneMap2[k]}&amp;c_time=${c_time}&amp;c_time1=${c_time1}">${r[k]}</a></td></c:forEach></tr>
  </c:forEach>
</table>
</body></html>
