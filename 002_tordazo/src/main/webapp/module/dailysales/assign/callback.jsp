<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>回收 ${dform.real_name} 的客户</h3>
<p>潜在 ${dform.noconn_count}，跟进 ${dform.follow_count}，成功 ${dform.success_count}，待定 ${dform.failure_count}</p>
<form action="${ctx}/module/dailysales/callback.ehtm" method="post">
  <input type="hidden" name="agent_id" value="${dform.agent_id}"/>
  <label><input type="checkbox" name="clientState" value="0"/> 潜在</label>
  <label><input type="checkbox" name="clientState" value="1"/> 跟进</label>
  <label><input type="checkbox" name="clientState" value="2"/> 成功</label>
  <label><input type="checkbox" name="clientState" value="3"/> 待定</label>
  <input type="submit" value="回收"/>
</form>
<h4>转给其他坐席</h4>
<form action="${ctx}/module/dailysales/connectClient.ehtm" method="post">
  <input type="hidden" name="source_agent" value="${dform.agent_id}"/>
  目标坐席编号 <input type="text" name="target_agent"/> <input type="submit" value="转移"/>
</form>
</body></html>
