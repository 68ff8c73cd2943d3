<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>项目统计</h3>
<table border="1">
  <tr><th>项目</th><th>任务</th><th>未分配</th><th>未开始</th><th>进行中</th><th>已完成</th></tr>
  <tr><td>${proWorkBean.pronum}</td><td>${proWorkBean.tasknum}</td><td>${proWorkBean.notassignnum}</td><td>${proWorkBean.notrunnum}</td><td>${proWorkBean.runnum}</td><td>${proWorkBean.finishnum}</td></tr>
</table>
<table border="1">
  <tr><th>客户</th><th>未联系</th><th>跟进</th><th>商机</th><th>订单</th><th>拒绝</th></tr>
  <tr><td>${clentProBean.cnum}</td><td>${clentProBean.nocontnum}</td><td>${clentProBean.fllownum}</td><td>${clentProBean.bnum}</td><td>${clentProBean.onum}</td><td>${clentProBean.refusenum}</td></tr>
</table>
</body></html>
