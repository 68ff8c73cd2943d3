<%@ include file="/commons/taglibs.jsp"%>
<html><body>
<h3>题库分组</h3>
<form action="${ctx}/module/wjdc/question/group_save.ehtm" method="post">
  <input type="hidden" name="group_id" value="${dform.group_id}"/>
  名称 <input type="text" name="group_name" value="${dform.group_name}"/><br/>
  说明 <input type="text" name="remark" value="${dform.remark}"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
