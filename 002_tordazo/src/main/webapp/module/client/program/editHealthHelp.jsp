<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>饮食起居</h3>
<form action="${ctx}/module/client/program/saveHealthPlan.ehtm" method="post">
<input type="hidden" name="id" value="${formBean.id}"/>
<input type="hidden" name="in_time" value="${formBean.in_time}"/>
类型 <input type="text" name="type" value="${formBean.type}"/>
<br/>
<textarea name="content" rows="8" cols="80">${formBean.content}</textarea><br/>
<input type="submit" value="保存"/>
</form>
</body></html>
