<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>导入任务</h3>
<form action="${ctx}/module/client/imp/saveTaskProject.ehtm" method="post">
  <input type="hidden" name="tid" value="${formBean.tid}"/>
  <input type="hidden" name="ctime" value="${formBean.ctime}"/>
  <input type="hidden" name="sign" value="${sign}"/>
  <input type="hidden" name="user_id" value="${sessionScope.userinfo.user_name}"/>
  任务名称 <input type="text" name="tname" value="${formBean.tname}"/><br/>
  操作类型 <select name="opType"><c:forEach items="${opTypeMap}" var="o"><option value="${o.key}" ${o.key == formBean.opType ? 'selected' : ''}>${o.value}</option></c:forEach></select><br/>
  导入上限 <input type="text" name="exportNum" value="${formBean.exportNum}"/><br/>
  说明 <input type="text" name="explains" value="${formBean.explains}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
