<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>订单设置</h3>
<c:if test="${sign == '1'}"><p>保存成功</p></c:if>
<form action="${ctx}/module/dailysales/setting/saveorder.ehtm" method="post">
  <input type="hidden" name="agent_id" value="${formBean.agent_id}"/>
  订单周期 <input type="text" name="ordercycle" value="${formBean.ordercycle}"/><br/>
  最小 <input type="text" name="cmin" value="${formBean.cmin}"/> 最大 <input type="text" name="cmax" value="${formBean.cmax}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
