<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件业务模板</h3>
<c:if test="${not empty clientList}"><p>可用字段：<c:forEach items="${clientList}" var="f">${f.now_cname} $${f.field_name}$ </c:forEach></p></c:if>
<form action="${ctx}/module/email/modelSave.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  <input type="hidden" name="modeltype" value="${modeltype}"/>
  <input type="hidden" name="is_stop" value="${dform.is_stop}"/>
  内容 <textarea name="content" rows="8" cols="60">${dform.content}</textarea><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
