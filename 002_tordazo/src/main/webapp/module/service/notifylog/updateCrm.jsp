<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>客户关系链接</h3>
<form action="${ctx}/module/service/notifylog/saveCrm.ehtm" method="post">
  <input type="hidden" name="id" value="${dform.id}"/>
  名称 <input type="text" name="crmname" value="${dform.crmname}"/><br/>
  地址 <input type="text" name="crmurl" size="60" value="${dform.crmurl}"/><br/>
  手机地址 <input type="text" name="crmurl_mo" size="60" value="${dform.crmurl_mo}"/><br/>
  顺序 <input type="text" name="crmorder" value="${dform.crmorder}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
