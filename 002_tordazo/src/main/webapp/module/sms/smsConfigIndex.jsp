<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>短信设置</h3>
<c:if test="${not empty suc}"><p>${suc}</p></c:if>
<form action="${ctx}/module/sms/smsConfigUpdate.ehtm" method="post">
  通话后发短信 <select name="isstart"><option value="0" ${dform.isstart == '1' ? '' : 'selected'}>停用</option><option value="1" ${dform.isstart == '1' ? 'selected' : ''}>启用</option></select><br/>
  签名 <input type="text" name="partname" value="${dform.partname}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
