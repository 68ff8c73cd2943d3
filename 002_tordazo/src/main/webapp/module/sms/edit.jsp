<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>短信类型</h3>
<form action="${ctx}/module/sms/save.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  类型 <input type="text" name="smtemtype" value="${dform.smtemtype}"/><br/>
  说明 <input type="text" name="content" value="${dform.content}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
