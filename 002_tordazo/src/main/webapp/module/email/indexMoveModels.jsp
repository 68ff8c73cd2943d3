<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>邮件业务模板</h3>
<ul>
  <li><a href="${ctx}/module/email/modelList.ehtm?id=1">客户模板</a></li>
  <li><a href="${ctx}/module/email/modelList.ehtm?id=2">回访客户模板</a></li>
  <li><a href="${ctx}/module/email/modelList.ehtm?id=3">导购模板</a></li>
  <li><a href="${ctx}/module/email/modelList.ehtm?id=4">投诉模板</a></li>
  <li><a href="${ctx}/module/email/modelList.ehtm?id=5">订单模板</a></li>
</ul>
</body></html>
