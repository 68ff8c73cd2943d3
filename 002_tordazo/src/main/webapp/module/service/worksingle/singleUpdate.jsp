<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>修改工单模板</h3>
<form action="${ctx}/module/service/worksingle/singleEdit.ehtm?type=update&amp;id=${formBean.wcId}" method="post">
  <input type="hidden" name="wcId" value="${formBean.wcId}"/>
  名称 <input type="text" name="wcName" value="${formBean.wcName}"/>
  类型 <select name="wcType"><c:forEach items="${typeMap}" var="t"><option value="${t.key}" ${t.key == formBean.wcType ? 'selected' : ''}>${t.value}</option></c:forEach></select><br/>
  说明 <input type="text" name="wcDesc" size="60" value="${formBean.wcDesc}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
