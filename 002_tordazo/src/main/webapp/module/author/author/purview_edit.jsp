<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>坐席等级权限</h3>
<c:if test="${not empty suc}"><p>${suc}</p></c:if>
<form action="${ctx}/module/author/author/purview_update.ehtm" method="post">
  隐藏客户名称 <select name="nation"><option value="0">否</option><option value="1" ${ubean.nation == '1' ? 'selected' : ''}>是</option></select><br/>
  隐藏电话号码 <select name="type"><option value="0">否</option><option value="1" ${ubean.type == '1' ? 'selected' : ''}>是</option></select><br/>
  可呼叫公共客户 <select name="callpub"><option value="0">否</option><option value="1" ${ubean.callpub == '1' ? 'selected' : ''}>是</option></select><br/>
  可呼叫他人客户 <select name="callother"><option value="0">否</option><option value="1" ${ubean.callother == '1' ? 'selected' : ''}>是</option></select><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
