<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>健康计划模板</h3>
<form action="${ctx}/module/client/program/saveTemp.ehtm" method="post">
<input type="hidden" name="id" value="${formBean.id}"/>
<input type="hidden" name="in_time" value="${formBean.in_time}"/>
类型 <select name="type"><option value=""></option><c:forEach items="${health}" var="o"><option value="${o.key}" ${o.key == formBean.type ? 'selected' : ''}>${o.value}</option></c:forEach></select>
<br/>
<textarea name="content" rows="8" cols="80">${formBean.content}</textarea><br/>
<input type="submit" value="保存"/>
</form>
</body></html>
