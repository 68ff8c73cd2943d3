<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>帮助文档</h3>
<form action="${ctx}/module/helpdoc/helpSave.ehtm" method="post">
  <input type="hidden" name="id" value="${id}"/>
  编号 <input type="text" name="appid" value="${helpdocbean.app_id}"/><br/>
  顺序 <input type="text" name="listorder" value="${helpdocbean.listorder}"/><br/>
  标题 <input type="text" name="helptitle" value="${helpdocbean.help_title}"/><br/>
  内容 <textarea name="help_content" rows="10" cols="60">${helpdocbean.help_content}</textarea><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
