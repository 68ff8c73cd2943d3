<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>分配日志</h3>
<form action="${ctx}/module/dailysales/setting/queryloglist.ehtm" method="post">
  <input type="hidden" name="isquery" value="1"/>
  类型 <select name="operate_type">
    <option value="">全部</option>
    <option value="1" ${formBean.operate_type == '1' ? 'selected' : ''}>申请</option>
    <option value="2" ${formBean.operate_type == '2' ? 'selected' : ''}>分配</option>
    <option value="3" ${formBean.operate_type == '3' ? 'selected' : ''}>回收</option>
    <option value="4" ${formBean.operate_type == '4' ? 'selected' : ''}>转移</option>
    <option value="5" ${formBean.operate_type == '5' ? 'selected' : ''}>共享</option>
  </select>
  从 <input type="text" name="stime" value="${formBean.stime}"/> 到 <input type="text" name="etime" value="${formBean.etime}"/>
  操作人编号 <input type="text" name="operater" value="${formBean.operater}"/>
  <input type="submit" value="查询"/>
</form>
<ec:table items="itemlist" var="row" action="${ctx}/module/dailysales/setting/queryloglist.ehtm" retrieveRowsCallback="limit"
          filterable="false" sortable="false" imagePath="${ctx}/images/table/*.gif" showExports="false">
  <ec:row>
    <ec:column property="operate_id" title="操作编号"/>
    <ec:column property="operater" title="操作人"/>
    <ec:column property="operaterDept" title="部门"/>
    <ec:column property="operate_clientcount" title="客户数"/>
    <ec:column property="operate_agentcount" title="坐席数"/>
    <ec:column property="operate_type" title="类型"/>
    <ec:column property="operate_time" title="时间"/>
  </ec:row>
</ec:table>
</body></html>
