<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>任务与客户</h3>
<table border="1">
  <tr><th>任务</th><th>未开始</th><th>进行中</th><th>已完成</th><th>未分配</th></tr>
  <tr><td>${taskWorkBean.tasknum}</td><td>${taskWorkBean.notrunnum}</td><td>${taskWorkBean.runnum}</td><td>${taskWorkBean.finishnum}</td><td>${taskWorkBean.notassignnum}</td></tr>
</table>
<table border="1">
  <tr><th>客户</th><th>未联系</th><th>跟进</th><th>商机</th><th>订单</th><th>拒绝</th><th>未分配</th></tr>
  <tr><td>${clentWorkBean.cnum}</td><td>${clentWorkBean.nocontnum}</td><td>${clentWorkBean.fllownum}</td><td>${clentWorkBean.bnum}</td><td>${clentWorkBean.onum}</td><td>${clentWorkBean.refusenum}</td><td>${clentWorkBean.notassignnum}</td></tr>
</table>
<c:if test="${not empty callWorkBean}"><p>应呼 ${callWorkBean.callallnum}，未呼 ${callWorkBean.nocallnum}，已呼 ${callWorkBean.callnum}</p></c:if>
</body></html>
