<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>超声项目模板</h3>
<form action="${ctx}/module/client/doctorrecord/saveTemp.ehtm" method="post">
<input type="hidden" name="id" value="${formBean.id}"/>
<input type="hidden" name="type" value="${formBean.type}"/>
<input type="hidden" name="in_time" value="${formBean.in_time}"/>
项目 <select name="i_id"><option value=""></option><c:forEach items="${ultrasonic}" var="o"><option value="${o.key}" ${o.key == formBean.i_id ? 'selected' : ''}>${o.value}</option></c:forEach></select>
<br/>
<textarea name="content" rows="6" cols="80">${formBean.content}</textarea><br/>
<input type="submit" value="保存"/>
</form>
</body></html>
