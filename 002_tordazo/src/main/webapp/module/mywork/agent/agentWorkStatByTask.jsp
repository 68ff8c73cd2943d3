<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>工作量 ${workStatBean.tdate}</h3>
<table border="1">
  <tr><th>呼出</th><th>呼入</th><th>留言</th><th>传真</th><th>邮件</th><th>短信</th><th>网页</th></tr>
  <tr><td>${workStatBean.outnum}</td><td>${workStatBean.innum}</td><td>${workStatBean.leavenum}</td><td>${workStatBean.faxnum}</td><td>${workStatBean.emailnum}</td><td>${workStatBean.notenum}</td><td>${workStatBean.webnum}</td></tr>
</table>
<table border="1">
  <tr><th>商机</th><th>跟进</th><th>订单</th><th>任务</th><th>未开始</th><th>进行中</th><th>已完成</th></tr>
  <tr><td>${taskWorkBean.chnum}</td><td>${taskWorkBean.fllownum}</td><td>${taskWorkBean.onum}</td><td>${taskWorkBean.tasknum}</td><td>${taskWorkBean.notrunnum}</td><td>${taskWorkBean.runnum}</td><td>${taskWorkBean.finishnum}</td></tr>
</table>
<table border="1">
  <tr><th>联系记录</th><th>新订单</th><th>卖出产品</th><th>销售金额</th><th>新商机</th><th>新客户</th></tr>
  <tr><td>${salesWorkBean.calllognum}</td><td>${salesWorkBean.newordernum}</td><td>${salesWorkBean.productsalenum}</td><td>${salesWorkBean.salemoney}</td><td>${salesWorkBean.newbusnum}</td><td>${salesWorkBean.newclientnum}</td></tr>
</table>
</body></html>
