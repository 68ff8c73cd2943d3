<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件模板</h3>
<form action="${ctx}/module/email/saveEmailModels.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  模板名称 <input type="text" name="modeltype" value="${dform.modeltype}"/><br/>
  内容 <textarea name="content" rows="8" cols="60">${dform.content}</textarea><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
