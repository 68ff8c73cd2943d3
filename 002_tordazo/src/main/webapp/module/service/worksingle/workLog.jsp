<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工单日志</h3>
<form action="${ctx}/module/service/worksingle/saveWorkorderLog.ehtm" method="post">
  类别 <select name="workordertypeid"><option value="0">其他</option><c:forEach items="${stateMaps}" var="t"><option value="${t.key}">${t.value}</option></c:forEach></select>
  电话 <input type="text" name="worktelephone" value="${workorderForm.worktelephone}"/> 时间 <input type="text" name="workdatetime" value="${workorderForm.workdatetime}"/><br/>
  内容 <textarea name="workremark" rows="3" cols="60">${workorderForm.workremark}</textarea><br/>
  <c:if test="${queryType != 'view'}"><input type="submit" value="保存"/></c:if>
</form>
</body></html>
