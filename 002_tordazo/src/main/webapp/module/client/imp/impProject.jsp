<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>项目导入</h3>
<p><a href="${ctx}/module/client/imp/editTaskProject.ehtm?id=0&type=add&sign=${sign}">新建导入任务</a></p>
<form action="${ctx}/module/client/imp/impIndexProject.ehtm" method="get">
  <input type="hidden" name="sign" value="${sign}"/><input type="hidden" name="falg" value="1"/>
  已有任务编号 <input type="text" name="id"/> <input type="submit" value="选择"/>
</form>
</body></html>
