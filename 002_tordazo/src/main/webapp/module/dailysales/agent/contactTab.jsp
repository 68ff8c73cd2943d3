<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<form action="${ctx}/module/dailysales/agent/assignAgentList.ehtm" method="post">
  <input type="hidden" name="flag" value="1"/>
  联系状态 <select name="cstate1"><option value="">全部</option><c:forEach items="${cstate1Map}" var="s"><option value="${s.value}">${s.value}</option></c:forEach></select>
  <input type="submit" value="查询"/>
</form>
</body></html>
