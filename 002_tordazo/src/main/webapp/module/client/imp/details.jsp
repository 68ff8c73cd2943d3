<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>导入任务详情</h3>
<table border="1">
  <tr><th>编号</th><td>${taskBean.tid}</td></tr>
  <tr><th>任务名称</th><td>${taskBean.tname}</td></tr>
  <tr><th>操作类型</th><td>${opTypeMap[taskBean.opType]}</td></tr>
  <tr><th>级别</th><td>${taskBean.tlevel}</td></tr>
  <tr><th>状态</th><td>${taskBean.state == '1' ? '停用' : '启用'}</td></tr>
  <tr><th>导入上限</th><td>${taskBean.exportNum}</td></tr>
  <tr><th>期间</th><td>${taskBean.stime} - ${taskBean.etime}</td></tr>
  <tr><th>批次数</th><td>${taskBean.batchtotal}</td></tr>
  <tr><th>创建人</th><td>${taskBean.employeeId}</td></tr>
  <tr><th>创建时间</th><td>${taskBean.ctime}</td></tr>
  <tr><th>说明</th><td>${taskBean.explains}</td></tr>
</table>
<p><a href="${ctx}/module/client/imp/index.ehtm">返回</a></p>
</body></html>
