<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户设置 ${formBean.real_name}</h3>
<c:if test="${sign == '1'}"><p>保存成功</p></c:if>
<form action="${ctx}/module/dailysales/setting/save.ehtm" method="post">
  <input type="hidden" name="agent_id" value="${formBean.agent_id}"/>
  客户上限 <input type="text" name="agent_cmaxnum" value="${formBean.agent_cmaxnum}"/><br/>
  每日领取数 <input type="text" name="agent_cnum" value="${formBean.agent_cnum}"/><br/>
  最少 <input type="text" name="cmin" value="${formBean.cmin}"/> 最多 <input type="text" name="cmax" value="${formBean.cmax}"/><br/>
  回收天数 <input type="text" name="ctime" value="${formBean.ctime}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
