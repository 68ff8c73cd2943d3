<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>提醒设置</h3>
<c:if test="${sign == '1'}"><p>保存成功</p></c:if>
<form action="${ctx}/module/dailysales/setting/saveremind.ehtm" method="post">
  <input type="hidden" name="agent_id" value="${formBean.agent_id}"/>
  提醒时间 <input type="text" name="ctime" value="${formBean.ctime}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
