<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户申请</h3>
<c:if test="${sign == '1'}"><p>申请已提交</p></c:if>
<p>已有客户 ${num}，客户上限 ${acmnum}，每日可领 ${acallnum}</p>
<form action="${ctx}/module/dailysales/application/save.ehtm" method="post">
  申请数量 <input type="text" name="anum" value="${formBean.anum}"/> <input type="submit" value="申请"/>
</form>
<p><a href="${ctx}/module/dailysales/application/loglist.ehtm">我的申请</a>
   <a href="${ctx}/module/dailysales/application/clientlist.ehtm">我的客户</a>
   <a href="${ctx}/module/dailysales/application/applist.ehtm">申请审核</a></p>
</body></html>
